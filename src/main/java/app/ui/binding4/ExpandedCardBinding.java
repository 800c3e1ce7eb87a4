/*
 * Holds the views of an expanded poll card: two side-by-side images, a title, five
 * PollOptionBinding slots for options and several included layouts, along with the PollRowModel
 * being displayed. All view fields are final and are set once in the constructor from arguments
 * that a concrete subclass passes.
 */
package app.ui.binding4;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.community.rows.PollRowModel;

public abstract class ExpandedCardBinding extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardSurface;

    @NonNull
    public final FrameLayout contentHolder;

    @NonNull
    public final ItemHeaderBinding headerZone;

    @NonNull
    public final ShapeableImageView mediaLeft;

    @NonNull
    public final ShapeableImageView mediaRight;

    @NonNull
    public final ReplyPanelBinding actionPanel;

    @NonNull
    public final AbstractPreviewBinding decorativeIcon;

    @NonNull
    public final ReplyRowBinding statusLine;

    @NonNull
    public final EmojiAppCompatTextView pollTitle;

    /**
     * option1 to option5 are separate included-layout bindings in a fixed order, and there is no
     * array to index, so code working on a given option must pick the matching field by name.
     */
    @NonNull
    public final PollOptionBinding option1;

    @NonNull
    public final PollOptionBinding option2;

    @NonNull
    public final PollOptionBinding option3;

    @NonNull
    public final PollOptionBinding option4;

    @NonNull
    public final PollOptionBinding option5;

    @NonNull
    public final ImageTitleBinding footerZone;

    @NonNull
    public final ProgressButtonBinding trailingAction;

    /**
     * It is the only mutable field, nullable, with no setter or notification in this class.
     */
    public PollRowModel viewModel;

    /**
     * It is declared after viewModel but is still assigned in the constructor like the other
     * views, as the last argument.
     */
    @NonNull
    public final LinearLayoutCompat topParent;


    public ExpandedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  MaterialCardView cardSurface,
                                  FrameLayout contentHolder,
                                  ItemHeaderBinding headerZone,
                                  ShapeableImageView mediaLeft,
                                  ShapeableImageView mediaRight,
                                  ReplyPanelBinding actionPanel,
                                  AbstractPreviewBinding decorativeIcon,
                                  ReplyRowBinding statusLine,
                                  EmojiAppCompatTextView pollTitle,
                                  PollOptionBinding option1,
                                  PollOptionBinding option2,
                                  PollOptionBinding option3,
                                  PollOptionBinding option4,
                                  PollOptionBinding option5,
                                  ImageTitleBinding footerZone,
                                  ProgressButtonBinding trailingAction,
                                  LinearLayoutCompat topParent
    ) {

        // The superclass receives the component, the root and the observable slot count before the
        // seventeen view references are stored.
        super(_bindingComponent, _root, _localFieldCount);

        this.cardSurface = cardSurface;
        this.contentHolder = contentHolder;
        this.headerZone = headerZone;
        this.mediaLeft = mediaLeft;
        this.mediaRight = mediaRight;
        this.actionPanel = actionPanel;
        this.decorativeIcon = decorativeIcon;
        this.statusLine = statusLine;
        this.pollTitle = pollTitle;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.footerZone = footerZone;
        this.trailingAction = trailingAction;
        // Several parameters share a type (five PollOptionBinding, two ShapeableImageView), so if
        // the subclass call swapped two of them the code would still compile, and the views would
        // land in the wrong fields.
        this.topParent=topParent;
    }

}

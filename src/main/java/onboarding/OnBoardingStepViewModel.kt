/*
 * Runs one onboarding step, picked by stepType (0, 1 or 2). The constructor fills the labels, icon
 * and starting observable state. Binding adapters in the companion object style the buttons and
 * hand the circular view to the model. Click handlers update the selection, the kid count and the
 * chosen date. submitStep checks that state, tells the host or listener where to go next, builds a
 * string map of answers and sends it to one of three OnboardingEndPoint calls; responses are
 * ignored and failures are only logged. Dates come from CalculateDueDateFragment through onDateSet
 * or from a spinner dialog, and both set the same dateText and selectedDateMillis pair.
 */
package onboarding

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.FragmentActivity
import app.common2.DateFormatter
import app.duedate.CalculateDueDateFragment
import app.log.Logger
import app.network.RetrofitFactory
import app.onboarding.OnboardingAnalytics
import app.onboarding.R
import com.dallenia.onboarding.endpoints.OnboardingEndPoint
import com.dallenia.onboarding.ui.custom.OnBoardingStepCircularView
import com.dallenia.utils.network.Response
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Each instance serves a single step. Step types other than 0, 1 and 2 match none of the step
 * switches and keep empty labels and iconRes 0. The click handlers are the exception: they treat
 * such types like step 2.
 */
open class OnBoardingStepViewModel(
    private val mContext: Context,
    var stepType: Int
) : CalculateDueDateFragment.DateListener {

    /**
     * Callback for moving the onboarding flow on. submitStep calls it only from step 2, and passes
     * 2.
     */
    fun interface OnStepActionListener {
        fun onStepChanged(nextStep: Int)
    }

    /**
     * Formats selectedDateMillis for the dueDate and smallestDob request fields as a four-digit
     * year, month and day joined by dashes.
     */
    val dateFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    )

    /**
     * The static texts are filled once in init. They are plain properties, not observables, so
     * changing them later would not reach a bound layout.
     */
    var title = ""
    var dateLabel = ""
    var hintText = ""
    var nextText = ""
    var yesText = ""
    var noText = ""
    /**
     * Holds the kid count on step 2, where the click handlers keep it between 0 and 10. Other
     * steps keep the -1 default.
     */
    var kidsCount = ObservableInt(-1)
    /**
     * On step 0 this becomes visible once yes is chosen. On step 2 it tracks whether kidsCount is
     * above 0.
     */
    var buttonVisibility = ObservableInt(View.INVISIBLE)
    /**
     * Only ever set to VISIBLE, on step 0 after yes is chosen.
     */
    var secondaryVisibility = ObservableInt(View.INVISIBLE)
    /**
     * Holds the date shown to the user. submitStep treats an empty value as meaning no date was
     * chosen.
     */
    var dateText = ObservableField("")
    /**
     * -1 means no answer yet, and it makes submitStep shake the buttons instead of submitting. 0
     * and 1 are sent as the answer value. Step 2 starts at 0, so it never shakes.
     */
    var selection = -1
    /**
     * Epoch millis of the picked date. It stays -1 until onDateSet or the spinner callback stores
     * a value.
     */
    var selectedDateMillis: Long = -1
    /**
     * Drawable resource shown by bindImage.
     */
    var iconRes: Int = 0

    /**
     * Set by the binding adapter through attachCircularView, before its colors are applied.
     */
    var circularView: OnBoardingStepCircularView? = null
    /**
     * bindButtonStyle fills both button fields. They are used only to play the shake animation
     * when nothing is selected.
     */
    var yesButton: Button? = null
    var noButton: Button? = null
    /**
     * Receives onStepChanged after a step-2 submit. When it is null, nothing is notified.
     */
    var listener: OnStepActionListener? = null
    /**
     * Parent model that handles navigation and exposes the gender switch and a circular view.
     * Every use of it here is null-safe.
     */
    var host: OnBoardingViewModel? = null

    companion object OnBoardingBindings {
        @JvmStatic
        @BindingAdapter("onboardingStepImage")
        fun bindImage(imageView: AppCompatImageView, model: OnBoardingStepViewModel) {
            // Loads the drawable with the view's theme, so theme attributes inside it resolve.
            val context = imageView.context
            imageView.setImageDrawable(
                ResourcesCompat.getDrawable(context.resources, model.iconRes, context.theme)
            )
        }

        @JvmStatic
        @BindingAdapter("onboarding_circular_view")
        fun bindCircularView(onBoardingStepCircularView: OnBoardingStepCircularView, model: OnBoardingStepViewModel) {
            // The model is passed both as receiver and as argument, so attachCircularView's second
            // parameter is this same instance.
            model.attachCircularView(onBoardingStepCircularView, model)
        }

        @JvmStatic
        @BindingAdapter("onboardingButtonStyle")
        fun bindButtonStyle(button: Button, model: OnBoardingStepViewModel) {
            model.let {
                // Stores the view so submitStep can shake it. The button with id btn_onboard_yes
                // goes into noButton, and any other button into yesButton.
                if (button.id == R.id.btn_onboard_yes) {
                    it.noButton = button
                } else {
                    it.yesButton = button
                }
                // Steps 0 and 1 share the ripple background. Step 2 makes the button a square
                // sized by the 48 dimension, to carry the "-" and "+" texts set in init.
                when (it.stepType) {
                    0 -> {
                        button.background =
                            ContextCompat.getDrawable(button.context, R.drawable.ripple_button_onboarding)
                    }
                    1 -> {
                        button.background =
                            ContextCompat.getDrawable(button.context, R.drawable.ripple_button_onboarding)
                    }
                    2 -> {
                        button.layoutParams.height =
                            button.context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin_48)
                        button.layoutParams.width =
                            button.context.resources.getDimensionPixelSize(R.dimen.activity_vertical_margin_48)
                        ViewCompat.setBackgroundTintList(
                            button,
                            ContextCompat.getColorStateList(button.context, R.color.on_boarding_kids_start)
                        )
                        // The one-argument setTextAppearance exists only from API 23. Older
                        // devices need the deprecated overload that takes a Context.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            button.setTextAppearance(R.style.Headline4_SemiBold)
                        } else {
                            button.setTextAppearance(button.context, R.style.Headline4_SemiBold)
                        }
                        // Set after the appearance, because applying a text appearance can replace
                        // the text color.
                        button.setTextColor(ContextCompat.getColor(button.context, R.color.white))
                    }
                }
            }
        }

        @JvmStatic
        @BindingAdapter("onboardingEnabledButtonStyle")
        fun bindEnabledButton(button: Button, model: OnBoardingStepViewModel) {
            // Enables and activates the button every time, then tints it by step. An unknown
            // stepType keeps the existing tint.
            button.isEnabled = true
            button.isActivated = true
            model.let {
                when (it.stepType) {
                    0 -> {
                        ViewCompat.setBackgroundTintList(
                            button,
                            ContextCompat.getColorStateList(button.context, R.color.on_boarding_pregnant_end)
                        )
                    }
                    1 -> {
                        ViewCompat.setBackgroundTintList(
                            button,
                            ContextCompat.getColorStateList(button.context, R.color.on_boarding_conceive_start)
                        )
                    }
                    2 -> {
                        ViewCompat.setBackgroundTintList(
                            button,
                            ContextCompat.getColorStateList(button.context, R.color.on_boarding_kids_start)
                        )
                    }
                }
            }
        }
    }

    /**
     * Step 1 sets no date label or hint, so those stay empty strings.
     */
    init {
        when (stepType) {
            0 -> {
                title = mContext.getString(R.string.onboarding_exp1_label_are_you_pregnant)
                dateLabel = mContext.getString(R.string.onboarding_label_baby_expected_on)
                nextText = mContext.getString(R.string.community_btn_next)
                yesText = mContext.getString(R.string.community_yes)
                noText = mContext.getString(R.string.community_no)
                buttonVisibility.set(View.INVISIBLE)
                hintText = mContext.getString(R.string.onboarding_hint_enter_due_date)
                iconRes = R.drawable.ic_on_1
                dateText.set("")
            }
            1 -> {
                title = mContext.getString(R.string.onboarding_conceive)
                nextText = mContext.getString(R.string.community_btn_next)
                yesText = mContext.getString(R.string.community_yes)
                noText = mContext.getString(R.string.community_no)
                iconRes = R.drawable.ic_on_2
            }
            2 -> {
                title = mContext.getString(R.string.onboarding_exp1_kids)
                dateLabel =
                    mContext.getString(R.string.onboarding_exp1_add_younger_kid_dob_title)
                nextText = mContext.getString(R.string.contest_lbl_done)
                // On step 2 the yes and no slots become decrement and increment controls, matching
                // onYesOrDecrementClicked and onNoOrIncrementClicked.
                yesText = "-"
                noText = "+"
                // Starting step 2 with a selection lets submitStep skip the unanswered check.
                selection = 0
                dateText.set("")
                buttonVisibility.set(View.INVISIBLE)
                kidsCount.set(0)
                hintText = mContext.getString(R.string.community_edit_profile_hint_enter_birth_date)
                iconRes = R.drawable.ic_on_3
            }
        }
    }

    fun showDueDatePicker(view: View) {
        // Needs the view to sit in a FragmentActivity. Any other context makes this cast throw
        // ClassCastException.
        val activity = view.context as FragmentActivity
        val calculateDueDateFragment = CalculateDueDateFragment.newInstance()
        calculateDueDateFragment.show(activity.supportFragmentManager,
            "due-date")
        // Through this listener, the chosen date comes back to onDateSet on this model.
        calculateDueDateFragment.setListener(this)
    }

    /**
     * Starts from the current time, so only the date fields change and the time of day stays.
     * month goes into Calendar.MONTH as given, so it is zero-based.
     */
    override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        dateText.set(DateFormatter.formatDateLoose(dayOfMonth, month, year))
        selectedDateMillis = calendar.timeInMillis
    }

    open fun submitStep(view: View) {
        // Without an answer, both buttons shake and nothing is sent or navigated.
        if (selection == -1) {
            noButton?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake))
            yesButton?.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.shake))
        } else {
            // Collects the request body. Every value is a string, numbers included.
            val params = HashMap<String, String>()
            when (stepType) {
                0 -> {
                    // Selection 0 (the no button) goes to the conceive flow. Selection 1 (yes)
                    // needs a date first.
                    if (selection == 0) {
                        host?.onConceiveSelected(view.context)
                    } else if (selection == 1) {
                        if (TextUtils.isEmpty(dateText.get())) {
                            Toast.makeText(mContext,
                                mContext.getString(R.string.onboarding_hint_enter_due_date),
                                Toast.LENGTH_SHORT).show()
                            // Returning here skips both navigation and the request, so the user
                            // can pick a date and submit again.
                            return
                        } else {
                            host?.onKidSelected(view.context)
                        }
                    }
                    // "" + selection turns 0 or 1 into "0" or "1".
                    params["isPregnant"] = "" + selection
                    // While selectedDateMillis still holds its initial -1, no date has been
                    // picked, so dueDate is left out.
                    if (selectedDateMillis.toInt() != -1) {
                        val dueDateString = dateFormat.format(Date(selectedDateMillis))
                        params["dueDate"] = dueDateString
                    }

                    // Compares isChecked to true, so a missing host or switch is sent as "male".
                    params["gender"] = if (host?.switch?.isChecked == true) {
                        "female"
                    } else {
                        "male"
                    }
                    OnboardingAnalytics.logOnboardingStep(view.context, "pregnancy")
                }
                1 -> {
                    host?.onKidSelected(view.context)
                    params["isTryingConceive"] = "" + selection
                    OnboardingAnalytics.logOnboardingStep(view.context, "trying to conceive ")
                }
                2 -> {
                    // A date is required only when at least one kid was entered. With zero kids
                    // the check is skipped and kids is sent as "0".
                    if (kidsCount.get() > 0) {
                        if (TextUtils.isEmpty(dateText.get())) {
                            Toast.makeText(mContext,
                                mContext.getString(R.string.onboarding_exp1_kid_dob),
                                Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                    // For example, three kids and a picked date give kids="3" and smallestDob set
                    // to that date in yyyy-MM-dd form.
                    params["kids"] = "" + kidsCount.get()
                    if (selectedDateMillis.toInt() != -1) {
                        val dueDateString = dateFormat.format(Date(selectedDateMillis))
                        params["smallestDob"] = dueDateString
                    }
                    OnboardingAnalytics.logOnboardingStep(view.context, "kids")
                    // Step 2 reports 2 to the listener. Steps 0 and 1 navigate through host
                    // instead.
                    val nextStep = 2
                    listener?.onStepChanged(nextStep)
                }
            }
            // The request is queued after the navigation calls above, and nothing waits for its
            // result.
            when (stepType) {
                0 -> {
                    // Each step posts to its own endpoint: registerExpecting for step 0,
                    // registerConceive for step 1 and registerChildren for step 2.
                    RetrofitFactory.getRetrofit().create(
                        OnboardingEndPoint::class.java
                    )
                            .registerExpecting(params)
                            .enqueue(object : Callback<com.dallenia.utils.network.Response<Any?>> {
                                // Left empty, so successful and HTTP error responses alike are
                                // ignored.
                                override fun onResponse(
                                        call: Call<Response<Any?>>,
                                        response: retrofit2.Response<Response<Any?>>
                                ) {
                                }

                                // Only failures that produce no HTTP response arrive here. They
                                // are logged and the user is not told.
                                override fun onFailure(call: Call<Response<Any?>>, t: Throwable) {
                                    Logger.error("OnBoardingStepViewModel",
                                        "Exception while registering Expecting status ",
                                        t)
                                }
                            })
                }
                1 -> {
                    RetrofitFactory.getRetrofit().create(
                        OnboardingEndPoint::class.java
                    )
                            .registerConceive(params)
                            .enqueue(object : Callback<Response<Any?>> {
                                override fun onResponse(
                                        call: Call<Response<Any?>>,
                                        response: retrofit2.Response<Response<Any?>>
                                ) {
                                }

                                override fun onFailure(call: Call<Response<Any?>>, t: Throwable) {
                                    Logger.error("OnBoardingStepViewModel",
                                        "Exception while registering Conceive status ",
                                        t)
                                }
                            })
                }
                2 -> {
                    RetrofitFactory.getRetrofit().create(
                        OnboardingEndPoint::class.java
                    )
                            .registerChildren(params)
                            .enqueue(object : Callback<Response<Any?>> {
                                override fun onResponse(
                                        call: Call<Response<Any?>>,
                                        response: retrofit2.Response<Response<Any?>>
                                ) {
                                }

                                override fun onFailure(call: Call<Response<Any?>>, t: Throwable) {
                                    Logger.error("OnBoardingStepViewModel",
                                        "Exception while registering Children count status ",
                                        t)
                                }
                            })
                }
            }
        }
    }

    /**
     * Steps 0 and 1 take this as the no answer and submit at once. Any other step increments the
     * kid count.
     */
    fun onNoOrIncrementClicked(view: View) {
        when (stepType) {
            0 -> {
                selection = 0
                buttonVisibility.set(View.INVISIBLE)
                submitStep(view)
            }
            1 -> {
                selection = 0
                buttonVisibility.set(View.INVISIBLE)
                submitStep(view)
            }
            else -> {
                // Caps the count at 10: pressing "+" at 10 leaves it at 10.
                if (kidsCount.get() < 10) {
                    kidsCount.set(kidsCount.get() + 1)
                }
                updateDecrementVisibility()
            }
        }
    }

    /**
     * On step 0, yes opens the due-date picker and waits for a later submit. On step 1 it
     * navigates directly, without setting selection or sending a request. Other steps decrement.
     */
    fun onYesOrDecrementClicked(view: View) {
        when (stepType) {
            0 -> {
                showDueDatePicker(view)
                selection = 1
                // Shows both controls once the answer is yes.
                buttonVisibility.set(View.VISIBLE)
                secondaryVisibility.set(View.VISIBLE)
            }
            1 -> {
                host?.onKidSelected(view.context)
                buttonVisibility.set(View.INVISIBLE)
            }
            else -> {
                // Never goes below 0. updateDecrementVisibility then sets the final visibility: 3
                // to 2 ends VISIBLE, 1 to 0 ends INVISIBLE.
                if (kidsCount.get() > 0) {
                    kidsCount.set(kidsCount.get() - 1)
                }
                buttonVisibility.set(View.INVISIBLE)
                updateDecrementVisibility()
            }
        }
    }

    /**
     * The gradient runs from the top-left corner to (size, size / factor). For example, size 300
     * and factor 2 end it at (300, 150). Null positions space the colors evenly, and CLAMP repeats
     * the end colors past the line.
     */
    fun applyGradientShader(paintCircle: Paint, size: Float, factor: Float, colors: IntArray) {
        paintCircle.shader =
            LinearGradient(0f,
                0f,
                size,
                size / factor,
                colors,
                null,
                Shader.TileMode.CLAMP)
        // Also repaints the host's circle with the same colors. It uses that view's current width
        // and factor, falling back to 1 for each when the host or view is missing.
        val circularView = host?.circularView
        val circlePaint = circularView?.paintCircle
        circlePaint?.shader =
            LinearGradient(0f,
                0f,
                circularView?.width?.toFloat() ?: 1f,
                (circularView?.width?.toFloat() ?: 1f) / (circularView?.factor ?: 1f),
                colors,
                null,
                Shader.TileMode.CLAMP)
        circularView?.invalidate()
    }

    /**
     * buttonVisibility depends on kidsCount alone, so it shows only while there is something to
     * decrement.
     */
    private fun updateDecrementVisibility() {
        if (kidsCount.get() > 0) {
            buttonVisibility.set(View.VISIBLE)
        } else {
            buttonVisibility.set(View.INVISIBLE)
        }
    }

    /**
     * Step 0 reuses the due-date fragment. Every other step opens a spinner dialog whose callback
     * stores the date the same way onDateSet does.
     */
    fun showDatePicker(view: View) {
        val context = view.context
        val today = Calendar.getInstance()
        val year = today[Calendar.YEAR]
        val month = today[Calendar.MONTH]
        val day = today[Calendar.DAY_OF_MONTH]
        when (stepType) {
            0 -> {
                showDueDatePicker(view)
            }
            else -> {
                today.set(Calendar.YEAR, year - 12)
                // The callback's year, monthOfYear and dayOfMonth are the picked values. Inside
                // it, year shadows today's year.
                SpinnerDatePickerDialogBuilder().context(context)
                        .callback { _, year, monthOfYear, dayOfMonth ->
                            val calendar = Calendar.getInstance()
                            // Starts from now, so the stored millis keep the current time of day,
                            // as in onDateSet.
                            calendar.set(Calendar.YEAR, year)
                            calendar.set(Calendar.MONTH, monthOfYear)
                            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                            dateText.set(DateFormatter.formatDateLoose(dayOfMonth,
                                monthOfYear,
                                year))
                            selectedDateMillis = calendar.timeInMillis
                        }
                        .j(R.style.NumberPickerStyle)
                        .e(R.style.NumberPickerDialogStyle)
                        .i(true)
                        .h(true)
                        .d(year, month, day)
                        .f(year, month, day)
                        .build()
                        .show()
            }
        }
    }

    /**
     * Stores the bound view and then sets its colors, deferring the gradient until after layout.
     */
    private fun attachCircularView(
            circularView: OnBoardingStepCircularView,
            it: OnBoardingStepViewModel
    ) {
        this.circularView = circularView
        applyCircleColors(it, stepType)
    }

    // Picks the step's gradient colors and applies them once the circle has been laid out
    private fun applyCircleColors(it: OnBoardingStepViewModel, stepType: Int) {
        // circularView is read from the passed model, which is this instance when called from
        // attachCircularView.
        val circularView = it.circularView
        val paintCircle = circularView?.paintCircle
        // Stays empty when circularView is null or stepType is outside 0 to 2.
        var colors = intArrayOf()

        when (stepType) {
            0 -> {
                circularView?.context?.let {
                    colors = intArrayOf(
                        ContextCompat.getColor(it,
                            R.color.on_boarding_pregnant_start),
                        ContextCompat.getColor(it, R.color.on_boarding_pregnant_middle),
                        ContextCompat.getColor(it, R.color.on_boarding_pregnant_end))
                    // The light paint gets its solid color right away. Only the gradient has to
                    // wait for layout.
                    circularView?.paintCircleLight?.color =
                        ContextCompat.getColor(it, R.color.on_boarding_pregnant_light)
                }
            }
            1 -> {
                circularView?.context?.let {
                    colors = intArrayOf(
                        ContextCompat.getColor(it, R.color.on_boarding_conceive_start),
                        ContextCompat.getColor(it, R.color.on_boarding_conceive_middle),
                        ContextCompat.getColor(it, R.color.on_boarding_conceive_end))
                    circularView?.paintCircleLight?.color =
                        ContextCompat.getColor(it, R.color.on_boarding_conceive_light)
                }
            }
            2 -> {
                circularView?.context?.let {
                    colors = intArrayOf(
                        ContextCompat.getColor(it, R.color.on_boarding_kids_start),
                        ContextCompat.getColor(it, R.color.on_boarding_kids_middle),
                        ContextCompat.getColor(it, R.color.on_boarding_kids_end))
                    circularView?.paintCircleLight?.color =
                        ContextCompat.getColor(it, R.color.on_boarding_kids_light)
                }
            }
        }

        // The gradient's size depends on the view's width, which is 0 before layout, so it is
        // built in a global layout callback.
        circularView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
                                                                          ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is removed first, so the gradient is built once and not on every
                // later layout pass.
                circularView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Uses the paintCircle captured before layout, sized by the view's measured width
                // and its factor.
                paintCircle?.let { paint ->
                    it.applyGradientShader(paint,
                        circularView.width.toFloat(),
                        circularView.factor,
                        colors)
                }
                circularView.invalidate()
            }
        })
    }

}

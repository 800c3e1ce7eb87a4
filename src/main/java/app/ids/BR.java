package app.ids;

/**
 * The binding variable ids of every layout. ALL/all and VIEW_MODEL/c are other names the binding
 * classes use for _all and viewModel.
 */
public class BR {
  public static final int _all = 0;

  public static final int data = 1;

  public static final int enabled = 2;

  public static final int errorViewModel = 3;

  public static final int item = 4;

  public static final int label = 5;

  public static final int linkPreview = 6;

  public static final int listener = 7;

  public static final int model = 8;

  public static final int observableField = 9;

  public static final int presenter = 10;

  public static final int previewModel = 11;

  public static final int rowModel = 12;

  public static final int sectionModel = 13;

  public static final int tags = 14;

  public static final int toolbar = 15;

  public static final int topic = 16;

  public static final int topicItem = 17;

  public static final int userTag = 18;

  public static final int value = 19;

  public static final int variable = 20;

  public static final int viewModel = 21;

  public static final int visibility = 22;

  public static final int ALL = _all;

  public static final int all = _all;

  public static final int VIEW_MODEL = viewModel;

  public static final int c = viewModel;
}

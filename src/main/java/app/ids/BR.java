/*
 * Holds the integer id of each data binding variable name, the id layouts and bindings use to
 * refer to a variable. Each id from 0 to 51 belongs to exactly one name, and four more constants
 * repeat two of those ids under other names.
 */
package app.ids;

/**
 * The binding variable ids of every layout. ALL/all and VIEW_MODEL/c are other names the binding
 * classes use for _all and viewModel.
 */
public class BR {
  /**
   * Id 0 is the data binding id that notifies a change in all of an observable's properties rather
   * than one.
   */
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

  /**
   * The ids continue from 22 without gaps up to 51, so no two distinct variable names share an id.
   */
  public static final int article = 23;

  public static final int author = 24;

  public static final int card = 25;

  public static final int content = 26;

  public static final int contentModel = 27;

  public static final int controller = 28;

  public static final int header = 29;

  public static final int headerAdapter = 30;

  public static final int horizontalModel = 31;

  public static final int iconState = 32;

  public static final int index = 33;

  public static final int itemState = 34;

  public static final int listAdapter = 35;

  public static final int listModel = 36;

  public static final int listState = 37;

  public static final int listViewModel = 38;

  public static final int optionState = 39;

  public static final int pollRow = 40;

  public static final int postItem = 41;

  public static final int profile = 42;

  public static final int rating = 43;

  public static final int replyItem = 44;

  public static final int state = 45;

  public static final int stats = 46;

  public static final int tagState = 47;

  public static final int textState = 48;

  public static final int uiState = 49;

  public static final int viewState = 50;

  public static final int webViewModel = 51;

  /**
   * Each alias takes its constant's value at compile time: ALL and all are both 0, VIEW_MODEL and
   * c are both 21. A binding given either name for a variable therefore sets the same variable.
   */
  public static final int ALL = _all;

  public static final int all = _all;

  public static final int VIEW_MODEL = viewModel;

  public static final int c = viewModel;
}

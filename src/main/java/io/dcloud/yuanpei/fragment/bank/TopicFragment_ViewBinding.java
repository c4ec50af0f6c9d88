/*
 * Wires TopicFragment to its inflated layout. The constructor finds each view by id under source,
 * casts it to the fragment field's type and stores it there. For every clickable view it also
 * attaches a debouncing listener that calls onViewClicked and keeps the view in its own field.
 * unbind() then nulls the fragment's fields and detaches those listeners. A missing id or a type
 * mismatch throws at bind time, so the layout and the field types must agree. A binding can be
 * unbound only once.
 */
package io.dcloud.yuanpei.fragment.bank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.moos.library.CircleProgressView;

import io.dcloud.yuanpei.R;

/**
 * Binds TopicFragment's views and its eleven click targets from the inflated fragment_topic, and
 * releases them in unbind().
 */
public class TopicFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that is how a second call is detected.
   */
  private TopicFragment target;

  /**
   * Each clickable view is also held here, because unbind() nulls the fragment's fields before it
   * removes the listeners and so needs its own reference.
   */
  private View viewDataTabTextEl;

  private View viewLinTop;

  private View viewPhone;

  private View viewPhones;

  private View viewRlCollection;

  private View viewRlFavorite;

  private View viewRlRecode;

  private View viewRlRecord;

  private View viewRlWrong;

  private View viewRetry;

  private View viewDataCardRl;

  /**
   * Every lookup is made under source, so it must be the root inflated from the fragment's layout,
   * containing every id used below.
   */
  public TopicFragment_ViewBinding(final TopicFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped, then cast, so the same object can go
    // both to the fragment field and to the field kept for unbind().
    View view;
    // The quoted description goes only into the exception message thrown when the id is missing or
    // the view has another type.
    target.dataCard = Utils.findRequiredViewAsType(source, R.id.data_card, "field 'dataCard'", RelativeLayout.class);
    target.dataCardErrors = Utils.findRequiredViewAsType(source, R.id.data_card_errors, "field 'dataCardErrors'", LinearLayout.class);
    target.dataCardLine = Utils.findRequiredViewAsType(source, R.id.data_card_line, "field 'dataCardLine'", LinearLayout.class);
    target.dataCardRental = Utils.findRequiredViewAsType(source, R.id.data_card_rental, "field 'dataCardRental'", LinearLayout.class);
    target.dataCardTitle = Utils.findRequiredViewAsType(source, R.id.data_card_title, "field 'dataCardTitle'", TextView.class);
    target.dataQuestionBank = Utils.findRequiredViewAsType(source, R.id.data_question_bank, "field 'dataQuestionBank'", RecyclerView.class);
    target.dataQuestionLin = Utils.findRequiredViewAsType(source, R.id.data_question_lin, "field 'dataQuestionLin'", LinearLayout.class);
    target.dataTabText = Utils.findRequiredViewAsType(source, R.id.data_tab_text, "field 'dataTabText'", TextView.class);
    // The message names both a field and a method because the view is needed for the click handler
    // as well as the field.
    view = Utils.findRequiredView(source, R.id.data_tab_text_el, "field 'dataTabTextEl' and method 'onViewClicked'");
    target.dataTabTextEl = Utils.castView(view, R.id.data_tab_text_el, "field 'dataTabTextEl'", RelativeLayout.class);
    viewDataTabTextEl = view;
    // A debouncing listener ignores further clicks until the first one's posted reset has run, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onViewClicked, which has to tell them apart by the
        // View passed in.
        target.onViewClicked(p0);
      }
    });
    target.linTi = Utils.findRequiredViewAsType(source, R.id.lin_ti, "field 'linTi'", LinearLayout.class);
    // The same pattern as above: find the view, cast it, keep it, and route its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.lin_top, "field 'linTop' and method 'onViewClicked'");
    target.linTop = Utils.castView(view, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    viewLinTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name lin_phone is used as it stands, since the bound field must have exactly this
    // name in TopicFragment.
    target.lin_phone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'lin_phone'", LinearLayout.class);
    target.noQuestion = Utils.findRequiredViewAsType(source, R.id.no_question, "field 'noQuestion'", TextView.class);
    target.noQuestionImg = Utils.findRequiredViewAsType(source, R.id.no_question_img, "field 'noQuestionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", TextView.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phones has its own id and listener, separate from phone.
    view = Utils.findRequiredView(source, R.id.phones, "field 'phones' and method 'onViewClicked'");
    target.phones = Utils.castView(view, R.id.phones, "field 'phones'", TextView.class);
    viewPhones = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fragment field must be a CircleProgressView or a supertype of it, or the cast throws.
    target.progressViewCircle = Utils.findRequiredViewAsType(source, R.id.progressView_circle, "field 'progressViewCircle'", CircleProgressView.class);
    target.reTopic = Utils.findRequiredViewAsType(source, R.id.re_topic, "field 'reTopic'", RelativeLayout.class);
    target.refuel = Utils.findRequiredViewAsType(source, R.id.refuel, "field 'refuel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onViewClicked'");
    target.rlCollection = Utils.castView(view, R.id.rl_collection, "field 'rlCollection'", LinearLayout.class);
    viewRlCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_favorite, "field 'rlFavorite' and method 'onViewClicked'");
    target.rlFavorite = Utils.castView(view, R.id.rl_favorite, "field 'rlFavorite'", LinearLayout.class);
    viewRlFavorite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_recode and rl_record are two different ids, each bound to its own field and listener.
    view = Utils.findRequiredView(source, R.id.rl_recode, "field 'rlRecode' and method 'onViewClicked'");
    target.rlRecode = Utils.castView(view, R.id.rl_recode, "field 'rlRecode'", LinearLayout.class);
    viewRlRecode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rlRecord' and method 'onViewClicked'");
    target.rlRecord = Utils.castView(view, R.id.rl_record, "field 'rlRecord'", LinearLayout.class);
    viewRlRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wrong, "field 'rlWrong' and method 'onViewClicked'");
    target.rlWrong = Utils.castView(view, R.id.rl_wrong, "field 'rlWrong'", LinearLayout.class);
    viewRlWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks are only found and cast; this class keeps no reference to them,
    // because unbind() only nulls the fragment's field.
    target.textAll = Utils.findRequiredViewAsType(source, R.id.text_all, "field 'textAll'", TextView.class);
    target.textDo = Utils.findRequiredViewAsType(source, R.id.text_do, "field 'textDo'", TextView.class);
    target.textErr = Utils.findRequiredViewAsType(source, R.id.text_err, "field 'textErr'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.zhen = Utils.findRequiredViewAsType(source, R.id.zhen, "field 'zhen'", TextView.class);
    target.reListview = Utils.findRequiredViewAsType(source, R.id.re_listview, "field 'reListview'", RelativeLayout.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", LinearLayout.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    target.textTwo = Utils.findRequiredViewAsType(source, R.id.text_two, "field 'textTwo'", TextView.class);
    // retry also routes through onViewClicked, so that handler is where a failed load is retried.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
    target.scrll = Utils.findRequiredViewAsType(source, R.id.scrll, "field 'scrll'", NestedScrollView.class);
    target.dataCardPhilosophy = Utils.findRequiredViewAsType(source, R.id.data_card_philosophy, "field 'dataCardPhilosophy'", LinearLayout.class);
    // The last clickable view; its saved reference is detached last in unbind().
    view = Utils.findRequiredView(source, R.id.data_card_rl, "field 'dataCardRl' and method 'onViewClicked'");
    target.dataCardRl = Utils.castView(view, R.id.data_card_rl, "field 'dataCardRl'", RelativeLayout.class);
    viewDataCardRl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Copies target to a local and nulls the field first, so the fields can still be cleared while
   * any later call finds null.
   */
  @Override
  public void unbind() {
    TopicFragment target = this.target;
    // A second unbind(), or one after a failed bind, throws IllegalStateException here instead of
    // clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment lives
    // on; after this, using these fields in the fragment gives a NullPointerException.
    target.dataCard = null;
    target.dataCardErrors = null;
    target.dataCardLine = null;
    target.dataCardRental = null;
    target.dataCardTitle = null;
    target.dataQuestionBank = null;
    target.dataQuestionLin = null;
    target.dataTabText = null;
    target.dataTabTextEl = null;
    target.linTi = null;
    target.linTop = null;
    target.lin_phone = null;
    target.noQuestion = null;
    target.noQuestionImg = null;
    target.phone = null;
    target.phones = null;
    target.progressViewCircle = null;
    target.reTopic = null;
    target.refuel = null;
    target.rlCollection = null;
    target.rlFavorite = null;
    target.rlRecode = null;
    target.rlRecord = null;
    target.rlWrong = null;
    target.textAll = null;
    target.textDo = null;
    target.textErr = null;
    target.time = null;
    target.zhen = null;
    target.reListview = null;
    target.lin1 = null;
    target.distanceText = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;
    target.scrll = null;
    target.dataCardPhilosophy = null;
    target.dataCardRl = null;

    // The listeners are removed through the saved views, since the fragment fields are already
    // null; this also drops each anonymous listener's reference to target.
    viewDataTabTextEl.setOnClickListener(null);
    viewDataTabTextEl = null;
    viewLinTop.setOnClickListener(null);
    viewLinTop = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewPhones.setOnClickListener(null);
    viewPhones = null;
    viewRlCollection.setOnClickListener(null);
    viewRlCollection = null;
    viewRlFavorite.setOnClickListener(null);
    viewRlFavorite = null;
    viewRlRecode.setOnClickListener(null);
    viewRlRecode = null;
    viewRlRecord.setOnClickListener(null);
    viewRlRecord = null;
    viewRlWrong.setOnClickListener(null);
    viewRlWrong = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewDataCardRl.setOnClickListener(null);
    viewDataCardRl = null;
  }
}

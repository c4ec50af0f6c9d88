/*
 * Connects the profile screen's layout to MineFragment: three display views and the answers item
 * are stored in its fields, and eleven clickable entries send their taps to one onViewClicked,
 * which branches on the view id. Each clickable view is also kept in a field of its own so unbind
 * can remove its listener. unbind clears the fragment's view fields and listeners and may run only
 * once.
 */
package io.dcloud.yuanpei.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.dcloud.yuanpei.R;
import io.dcloud.yuanpei.view.SettingItemView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable entry, holding the view only so its listener can be removed in unbind.
   */
  private View viewLinHead;

  private View viewMyOrder;

  private View viewMyColl;

  private View viewMyAddress;

  private View viewMyAnswer;

  private View viewMyInformation;

  private View viewMyFeed;

  private View viewMyUpdatePws;

  private View viewMyCancellation;

  private View viewMyAbout;

  private View viewLogout;

  /**
   * All lookups are required; a missing id or a wrong view type stops construction at that view.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_head, "method 'onViewClicked'");
    viewLinHead = view;
    // Debounced listeners let only the first of quick repeated taps reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onViewClicked'");
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coll, "method 'onViewClicked'");
    viewMyColl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_address, "method 'onViewClicked'");
    viewMyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The answers item is the one view that is both a field and a click source, so it is found
    // once and used for both.
    view = Utils.findRequiredView(source, R.id.my_answer, "field 'myAnswer' and method 'onViewClicked'");
    // Casting to SettingItemView lets the fragment set its tip text and colour; a different view
    // class at this id fails here.
    target.myAnswer = Utils.castView(view, R.id.my_answer, "field 'myAnswer'", SettingItemView.class);
    viewMyAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_information, "method 'onViewClicked'");
    viewMyInformation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_feed, "method 'onViewClicked'");
    viewMyFeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_update_pws, "method 'onViewClicked'");
    viewMyUpdatePws = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_cancellation, "method 'onViewClicked'");
    viewMyCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_about, "method 'onViewClicked'");
    viewMyAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout tap ends in the fragment finishing its activity, so the debounce also keeps a
    // repeated tap from running the logout branch twice.
    view = Utils.findRequiredView(source, R.id.logout, "method 'onViewClicked'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // target marks whether bindings are live; a second call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the fragment's null check on nickname drop replies that arrive after its
    // views are gone.
    target.imgHead = null;
    target.nickname = null;
    target.phone = null;
    target.myAnswer = null;

    // Each stored view has its listener removed before the reference is dropped, so the views no
    // longer call into the fragment.
    viewLinHead.setOnClickListener(null);
    viewLinHead = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    viewMyColl.setOnClickListener(null);
    viewMyColl = null;
    viewMyAddress.setOnClickListener(null);
    viewMyAddress = null;
    viewMyAnswer.setOnClickListener(null);
    viewMyAnswer = null;
    viewMyInformation.setOnClickListener(null);
    viewMyInformation = null;
    viewMyFeed.setOnClickListener(null);
    viewMyFeed = null;
    viewMyUpdatePws.setOnClickListener(null);
    viewMyUpdatePws = null;
    viewMyCancellation.setOnClickListener(null);
    viewMyCancellation = null;
    viewMyAbout.setOnClickListener(null);
    viewMyAbout = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}

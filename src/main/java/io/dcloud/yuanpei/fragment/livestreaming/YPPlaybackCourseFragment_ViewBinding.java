/*
 * Connects YPPlaybackCourseFragment's @BindView fields to the views of its inflated layout, and
 * routes clicks on text_two and retry to onViewClicked. Each lookup is a required one, so the
 * layout must contain every listed id. Both click targets are kept in fields so unbind can detach
 * their listeners. unbind then nulls every bound field on the fragment, and a second unbind throws
 * IllegalStateException.
 */
package io.dcloud.yuanpei.fragment.livestreaming;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import io.dcloud.yuanpei.R;

public class YPPlaybackCourseFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind clears it, which is how a repeated unbind is detected.
   */
  private YPPlaybackCourseFragment target;

  /**
   * The text_two view, kept so unbind can remove its click listener.
   */
  private View view2131297945;

  /**
   * The retry view, kept so unbind can remove its click listener.
   */
  private View view2131297686;

  @UiThread
  public YPPlaybackCourseFragment_ViewBinding(final YPPlaybackCourseFragment target, View source) {
    this.target = target;

    // Reused for the two click targets, each of which is looked up as a plain View first and then
    // cast, so the same instance both fills the field and receives the listener.
    View view;
    target.collectCourseNullImg = Utils.findRequiredViewAsType(source, R.id.collect_course_null_img, "field 'collectCourseNullImg'", ImageView.class);
    target.collectCourseNullText = Utils.findRequiredViewAsType(source, R.id.collect_course_null_text, "field 'collectCourseNullText'", TextView.class);
    target.collectCourseNull = Utils.findRequiredViewAsType(source, R.id.collect_course_null, "field 'collectCourseNull'", RelativeLayout.class);
    target.collectCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.collect_course_recycler_view, "field 'collectCourseRecyclerView'", RecyclerView.class);
    target.collectCourseFoot = Utils.findRequiredViewAsType(source, R.id.collect_course_foot, "field 'collectCourseFoot'", ClassicsFooter.class);
    target.collectCourseRefreshLayout = Utils.findRequiredViewAsType(source, R.id.collect_course_refreshLayout, "field 'collectCourseRefreshLayout'", SmartRefreshLayout.class);
    target.collectCourseFragment = Utils.findRequiredViewAsType(source, R.id.collect_course_fragment, "field 'collectCourseFragment'", FrameLayout.class);
    target.imgNet = Utils.findRequiredViewAsType(source, R.id.img_net, "field 'imgNet'", ImageView.class);
    target.textOne = Utils.findRequiredViewAsType(source, R.id.text_one, "field 'textOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_two, "field 'textTwo' and method 'onViewClicked'");
    target.textTwo = Utils.castView(view, R.id.text_two, "field 'textTwo'", TextView.class);
    view2131297945 = view;
    // DebouncingOnClickListener drops repeated taps that arrive too close together, so a double
    // tap on text_two runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'onViewClicked'");
    target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
    view2131297686 = view;
    // Retry taps go through the same debouncing, which keeps a fast double tap from starting two
    // reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.netLin = Utils.findRequiredViewAsType(source, R.id.net_lin, "field 'netLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YPPlaybackCourseFragment target = this.target;
    // The target is cleared below, so any second call to unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment sees null views, which is what the netLin null check in
    // onScuess guards against.
    target.collectCourseNullImg = null;
    target.collectCourseNullText = null;
    target.collectCourseNull = null;
    target.collectCourseRecyclerView = null;
    target.collectCourseFoot = null;
    target.collectCourseRefreshLayout = null;
    target.collectCourseFragment = null;
    target.imgNet = null;
    target.textOne = null;
    target.textTwo = null;
    target.retry = null;
    target.netLin = null;

    // The listeners are removed so the views no longer hold the anonymous listeners, which
    // reference the fragment.
    view2131297945.setOnClickListener(null);
    view2131297945 = null;
    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}

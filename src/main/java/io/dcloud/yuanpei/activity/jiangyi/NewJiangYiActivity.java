package io.dcloud.yuanpei.activity.jiangyi;

/**
 * The handout list under the name the course list opens: the same screen as JiangYiActivity.
 */
public class NewJiangYiActivity extends JiangYiActivity {
}

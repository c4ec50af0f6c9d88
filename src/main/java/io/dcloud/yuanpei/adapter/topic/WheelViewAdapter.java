package io.dcloud.yuanpei.adapter.topic;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {
    /**
     * 用来处理显示文本
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 用来获取list的大小
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Returns the view for an empty slot rather than a data item; convertView may be reused if
     * possible, as in getItem.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 用来设置观察者
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 解除观察者
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

}

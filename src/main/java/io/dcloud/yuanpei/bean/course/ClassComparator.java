package io.dcloud.yuanpei.bean.course;

import java.util.Comparator;

/**
 * Orders the course rows of a subject: newest year first, and within a year by course id.
 */
public class ClassComparator implements Comparator<YPClassNameBean.DataBean.ListBean> {

    @Override
    public int compare(YPClassNameBean.DataBean.ListBean o1, YPClassNameBean.DataBean.ListBean o2) {
        if (o1.getS_year() != o2.getS_year()) {
            // The arguments are swapped to sort years descending, so 2021 comes before 2020.
            // Integer.compare avoids overflow from subtraction.
            return Integer.compare(o2.getS_year(), o1.getS_year());
        }
        // Within a year, ids go ascending.
        return Integer.compare(o1.getS_id(), o2.getS_id());
    }
}

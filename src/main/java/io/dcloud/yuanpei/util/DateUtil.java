/*
 * Converts between second-based Unix timestamps, formatted strings and calendar days in the
 * default time zone, and builds the day, week and month axes of the charts. Each call makes its
 * own SimpleDateFormat through format(pattern); day boundaries come from today(), which clears the
 * time of day, and monday(weeks), which steps from there to a Monday. The chart helpers count back
 * from today, so their results change with the date. Parse failures become 0, "", false or the
 * input, except in main(String, String) and getTime, which throw ParseException.
 */
package io.dcloud.yuanpei.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日期时间工具。服务器给的时间都是以秒计的 Unix 时间戳，日期字符串是 yyyy-MM-dd。
 */
public class DateUtil {

    /**
     * Milliseconds in a 24-hour day; daylight-saving days last 23 or 25 hours, which is why
     * callers round.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * A new formatter per call, because SimpleDateFormat keeps mutable state and is not safe to
     * share across threads.
     */
    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    private static String format(long seconds, String pattern) {
        // Multiplied as a long, so current timestamps don't overflow int.
        return format(pattern).format(new Date(seconds * 1000));
    }

    /** 今天零点 */
    private static Calendar today() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** 本周一往后 weeks 周（负数往前）那一周的周一零点 */
    private static Calendar monday(int weeks) {
        Calendar c = today();
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so this counts days since Monday: Monday
        // (2+5)%7 = 0, Saturday (7+5)%7 = 5, Sunday (1+5)%7 = 6, which puts Sunday at the end of
        // its week.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Back to this week's Monday, then weeks whole weeks on; weeks = -1 on a Wednesday moves
        // 7+2 = 9 days back.
        c.add(Calendar.DATE, weeks * 7 - fromMonday);
        return c;
    }

    /** 2021-09-07 14:00 */
    public static String getStringTime(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm");
    }

    /** 2021-09-07 14:00:00，getTime 读的就是这种格式 */
    public static String getStringTimes(long seconds) {
        return format(seconds, "yyyy-MM-dd HH:mm:ss");
    }

    /** 2021年09月07日 14:00 */
    public static String getStringTimess(long seconds) {
        return format(seconds, "yyyy年MM月dd日 HH:mm");
    }

    /** 2021-09-07 */
    public static String getStringTimesss(long seconds) {
        return format(seconds, "yyyy-MM-dd");
    }

    /** 结束时刻 14:00 */
    public static String getStringEnd(long seconds) {
        return format(seconds, "HH:mm");
    }

    /** 直播按月分组的标题：2021年09月 */
    public static String getYear(long seconds) {
        return format(seconds, "yyyy年MM月");
    }

    /** 当前时间戳（秒） */
    public static long getCurTimeLong() {
        return System.currentTimeMillis() / 1000;
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String getCurDate() {
        return getStringTimes(getCurTimeLong());
    }

    /** yyyy-MM-dd 转时间戳（秒），格式不对时为 0 */
    public static long getStringToDate(String date) {
        try {
            // The default lenient parse rolls an out-of-range day over, so 2021-02-30 reads as
            // March 2, and text after the date is ignored.
            return format("yyyy-MM-dd").parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    public static boolean isToday(long seconds) {
        // Equal day strings mean the same calendar day, whatever the hours.
        return getStringTimesss(seconds).equals(getStringTimesss(getCurTimeLong()));
    }

    /** 以“yyyy年MM月dd日”开头的文字是否是今天 */
    public static boolean isTodays(String time) {
        // Only the prefix is compared, so a time after the day is allowed.
        return time != null && time.startsWith(format("yyyy年MM月dd日").format(new Date()));
    }

    public static boolean isCurrentYea(int year) {
        return Calendar.getInstance().get(Calendar.YEAR) == year;
    }

    /** 今天往后 days 天（负数往前）的日期 yyyy-MM-dd */
    public static String getOldDate(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return format("yyyy-MM-dd").format(c.getTime());
    }

    /** 今天往后 days 天（负数往前）那天零点的时间戳（秒） */
    public static long getOldDateChuo(int days) {
        Calendar c = today();
        c.add(Calendar.DATE, days);
        return c.getTimeInMillis() / 1000;
    }

    /** 比较两个 yyyy-MM-dd：date1 较晚为 1，相同为 2，较早为 3，格式不对为 0 */
    public static int timeCompares(String date1, String date2) {
        try {
            SimpleDateFormat f = format("yyyy-MM-dd");
            int result = f.parse(date1).compareTo(f.parse(date2));
            // compareTo is positive when date1 is later, so later maps to 1, equal to 2, earlier
            // to 3.
            return result > 0 ? 1 : result == 0 ? 2 : 3;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** 从 date1 到 date2（yyyy-MM-dd）的天数 */
    public static int main(String date1, String date2) throws ParseException {
        SimpleDateFormat f = format("yyyy-MM-dd");
        // Rounding absorbs daylight-saving days: a 23-hour span is 0.958 of a day and counts as 1;
        // date2 before date1 gives a negative count.
        return (int) Math.round((f.parse(date2).getTime() - f.parse(date1).getTime()) / (double) DAY);
    }

    /** 从 time1 到 time2（yyyy-MM-dd HH:mm:ss）的分钟数，不足一分钟的舍去 */
    public static long getTime(String time1, String time2) throws ParseException {
        SimpleDateFormat f = format("yyyy-MM-dd HH:mm:ss");
        // Long division truncates toward zero: 119 s is 1 minute and -90 s is -1.
        return (f.parse(time2).getTime() - f.parse(time1).getTime()) / 60000;
    }

    /** 离 seconds 那天还有几天，已过去为负数 */
    public static String day(long seconds) {
        Calendar c = Calendar.getInstance();
        // Cleared to midnight like today(), so the hours of either day don't affect the count.
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Rounded as in main; a timestamp tomorrow at 09:00 gives "1", yesterday's gives "-1".
        return String.valueOf(Math.round((c.getTimeInMillis() - today().getTimeInMillis()) / (double) DAY));
    }

    /** 在 pattern 的精度上，seconds 是否晚于现在 */
    public static boolean compareNowTime(long seconds, String pattern) {
        SimpleDateFormat f = format(pattern);
        try {
            // Formatting then parsing drops everything finer than the pattern, so with yyyy-MM-dd
            // a later hour of today is not after now and gives false.
            Date time = f.parse(f.format(new Date(seconds * 1000)));
            return time.after(f.parse(f.format(new Date())));
        } catch (ParseException e) {
            return false;
        }
    }

    /** later 与 earlier（秒）相差多久：x天x小时x分钟 */
    public static String getTimeDefence(long later, long earlier) {
        long s = later - earlier;
        // For 90061 s: 90061/86400 = 1 day, 3661/3600 = 1 hour, 61/60 = 1 minute; leftover seconds
        // are dropped and a negative difference gives negative parts.
        return s / 86400 + "天" + s % 86400 / 3600 + "小时" + s % 3600 / 60 + "分钟";
    }

    /** 秒换算成分钟，不足一分钟的舍去 */
    public static int getMin(int seconds) {
        return seconds / 60;
    }

    /** 视频时长（秒）换算成分钟，不足一分钟的按一分钟算 */
    public static int changeMinute(int seconds) {
        // Adding 59 before dividing rounds up: 61 s is 2 minutes, 60 s is 1, 0 s is 0.
        return (seconds + 59) / 60;
    }

    /** 分钟换算成 x小时x分钟 */
    public static String changeMin(int minutes) {
        // 125 gives 2小时5分钟, 45 gives 45分钟.
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    /** MM.dd 加 days 天，仍是 MM.dd（按今年算） */
    public static String datePlus(String date, int days) {
        SimpleDateFormat f = format("MM.dd");
        try {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            c.setTime(f.parse(date));
            // MM.dd parses into 1970, so the current year is put back before adding: 02.28 plus 1
            // is 02.29 in a leap year, and 12.31 plus 1 wraps to 01.01.
            c.set(Calendar.YEAR, year);
            c.add(Calendar.DATE, days);
            return f.format(c.getTime());
        } catch (ParseException e) {
            return date;
        }
    }

    /** 日柱状图：最近 7 天的零点，最后一天是今天 */
    public static List<Date> main() {
        List<Date> days = new ArrayList<>();
        // Seven entries, -6 through 0, each from a fresh midnight.
        for (int i = -6; i <= 0; i++) {
            Calendar c = today();
            c.add(Calendar.DATE, i);
            days.add(c.getTime());
        }
        return days;
    }

    /** 月柱状图：最近 12 个月的月份 MM，最后一个是本月 */
    public static List<String> getMonth() {
        List<String> months = new ArrayList<>();
        SimpleDateFormat f = format("MM");
        for (int i = -11; i <= 0; i++) {
            Calendar c = today();
            // Moved to the 1st before stepping months, so every result is the 1st of its month; 11
            // months back from September is the previous October.
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, i);
            months.add(f.format(c.getTime()));
        }
        return months;
    }

    /** 柱状图数据的起点（秒）：getMonth 第一个月的 1 号零点，日、周、月的柱子都在它之后 */
    public static long getChuo() {
        Calendar c = today();
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Same start as getMonth's first entry: in September it is midnight of the previous year's
        // October 1.
        c.add(Calendar.MONTH, -11);
        return c.getTimeInMillis() / 1000;
    }

    /** offset 周那一周的周日，再依次是其后 count 周各自的周一和周日 */
    private static List<String> weekBounds(int offset, int count, String pattern) {
        List<String> list = new ArrayList<>();
        SimpleDateFormat f = format(pattern);
        // Runs count+1 weeks; the first adds only its Sunday, each later one its Monday then
        // Sunday, giving 1 + 2*count entries, 25 for (-12, 12).
        for (int w = offset; w <= offset + count; w++) {
            Calendar c = monday(w);
            if (w > offset) {
                list.add(f.format(c.getTime()));
            }
            c.add(Calendar.DATE, 6);
            list.add(f.format(c.getTime()));
        }
        return list;
    }

    /** 周柱状图的日子（MM.dd）：奇数位是各周的周一，偶数位是周日；(-12, 12) 的最后一周是本周 */
    public static List<String> mainWeek(int offset, int count) {
        return weekBounds(offset, count, "MM.dd");
    }

    /** 与 mainWeek 相同的日子，格式 yyyy-MM-dd */
    public static List<String> mainWeeks(int offset, int count) {
        return weekBounds(offset, count, "yyyy-MM-dd");
    }

    /** 上上周一、上周一、本周日、下周一（yyyy-MM-dd）；中间两个是上周和本周这两周的头尾 */
    public static List<String> geLastLastWeekMonday() {
        SimpleDateFormat f = format("yyyy-MM-dd");
        // monday(0) plus 6 days is this week's Sunday, closing the span that opens on last Monday.
        Calendar sunday = monday(0);
        sunday.add(Calendar.DATE, 6);
        return Arrays.asList(f.format(monday(-2).getTime()), f.format(monday(-1).getTime()),
                f.format(sunday.getTime()), f.format(monday(1).getTime()));
    }

    /** 每个 yyyy-MM-dd 是当年的第几周（周一开始，ISO 周数），格式不对的为 "" */
    public static List<String> getWeekOfYear(List<String> dates) {
        List<String> weeks = new ArrayList<>();
        SimpleDateFormat f = format("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        // Monday-first weeks with at least 4 days in week 1 are ISO weeks, so days near New Year
        // can carry the neighbouring year's number, such as 53 in early January.
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setMinimalDaysInFirstWeek(4);
        for (String date : dates) {
            try {
                c.setTime(f.parse(date));
                weeks.add(String.valueOf(c.get(Calendar.WEEK_OF_YEAR)));
            } catch (ParseException e) {
                weeks.add("");
            }
        }
        return weeks;
    }
}

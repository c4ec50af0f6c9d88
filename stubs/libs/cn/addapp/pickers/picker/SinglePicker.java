// Stand-in for the pickers library's SinglePicker (not served here): YPAskQuesFragment only
// declares a field of it, so nothing of it is called.
package cn.addapp.pickers.picker;

public class SinglePicker<T> {
}

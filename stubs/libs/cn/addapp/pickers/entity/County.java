// Stand-in for the pickers library's County (not served here): an area read by gson from the
// addresses asset, with its name.
package cn.addapp.pickers.entity;

public class County {
    private String areaName;

    public String getAreaName() {
        return areaName;
    }
}

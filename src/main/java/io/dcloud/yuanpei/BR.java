/*
 * Integer ids for data binding variables, matching the names in the binding mapper's lookup.
 */
package io.dcloud.yuanpei;

public class BR {
  public static final int _all = 0;

  public static final int msg = 1;

  public static final int title = 2;
}

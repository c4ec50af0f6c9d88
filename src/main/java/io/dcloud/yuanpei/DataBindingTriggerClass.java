/*
 * Empty class with no members; it only needs to exist in this package.
 */
package io.dcloud.yuanpei;

@SuppressWarnings("unused")
public class DataBindingTriggerClass {}

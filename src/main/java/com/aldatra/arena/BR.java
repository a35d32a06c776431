package com.aldatra.arena;

/**
 * Ids of the variables the arena layouts bind; the item binding compares against the same
 * numbers (1 for the view model, 2 for the adapter model).
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int adapterModel = 2;
}

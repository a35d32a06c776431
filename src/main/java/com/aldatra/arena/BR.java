package com.aldatra.arena;

/**
 * Ids of the variables the arena layouts bind, the same ids the module's data-binding mapper
 * names: the avatar item binds its click handler as 1 and its item as 2.
 */
public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int viewModel = 3;
}

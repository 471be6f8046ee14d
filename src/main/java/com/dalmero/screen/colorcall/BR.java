package com.dalmero.screen.colorcall;

/**
 * Ids of the layout variables, as setVariable and notifyPropertyChanged take them. 0 stands for all.
 */
public class BR {
  public static final int _all = 0;

  public static final int callData = 1;

  public static final int policyData = 2;

  public static final int viewModel = 3;
}

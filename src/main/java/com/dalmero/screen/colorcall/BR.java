/*
 * A constant-only class; viewModel is its only variable id, 3.
 */
package com.dalmero.screen.colorcall;

/**
 * Ids of the layout variables, as notifyPropertyChanged takes them. 0 stands for all.
 */
public class BR {
  public static final int viewModel = 3;
}

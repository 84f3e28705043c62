package com.welnedor.video.downloader.videodownloader;

/**
 * Interface for listening pressed buttons from parent activity fragment.
 */
public interface OnChannelPressListener {
  /**
   * menuID identifies the pressed menu item.
   */
  void onButtonPressed(int menuID);
}

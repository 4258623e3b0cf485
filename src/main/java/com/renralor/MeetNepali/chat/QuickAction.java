package com.renralor.MeetNepali.chat;

import android.widget.PopupWindow;

/**
 * Popup of chat actions (layout popup_vertical); the chat screen only dismisses it.
 */
public class QuickAction extends PopupWindow {
}

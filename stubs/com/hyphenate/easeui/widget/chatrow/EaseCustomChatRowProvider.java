// Stand-in for the app's customised EaseUI kit (EaseCustomChatRowProvider): the app's custom chat rows. The app
// provides none (its helper returns null), so the type has no members here.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}

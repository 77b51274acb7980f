// Stand-in for the app's customised EaseUI kit (EaseGroupRemoveListener): a group listener for the events of
// the current user leaving a group (removed, or the group destroyed); subclasses implement both.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMGroupChangeListener;

public abstract class EaseGroupRemoveListener implements EMGroupChangeListener {
}

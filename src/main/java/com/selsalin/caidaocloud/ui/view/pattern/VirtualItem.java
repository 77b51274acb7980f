/*
 * Holds the spoken text for one virtual cell node, cached by the helper that owns it.
 */
package com.selsalin.caidaocloud.ui.view.pattern;

final class VirtualItem {

    final PatternExploreHelper owner;

    CharSequence text;

    public VirtualItem(PatternExploreHelper owner, CharSequence text) {
        this.owner = owner;
        this.text = text;
    }
}

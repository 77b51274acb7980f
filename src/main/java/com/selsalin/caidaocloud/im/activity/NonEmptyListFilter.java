/*
 * RxJava filter predicate for IMMyFriendActivity that passes a list only when the list is non-null
 * and has at least one element.
 */
package com.selsalin.caidaocloud.im.activity;

import java.util.List;

import rx.functions.Func1;

final class NonEmptyListFilter implements Func1 {
    final IMMyFriendActivity activity;

    NonEmptyListFilter(IMMyFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object call(Object obj) {
        List list = (List) obj;
        return Boolean.valueOf(list != null && list.size() > 0);
    }
}

/*
 * Abstract subclass of BActivity that adds no members or behaviour of its own.
 */
package com.renvitix.ad.base.activity;

public abstract class BCustomActionbarActivity extends BActivity {
}

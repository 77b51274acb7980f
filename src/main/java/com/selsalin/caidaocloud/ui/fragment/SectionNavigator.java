/*
 * Each method takes no arguments and returns nothing, so the implementing activity alone decides
 * how each move or opening is carried out.
 */
package com.selsalin.caidaocloud.ui.fragment;

/**
 * Implemented by the activity hosting PersonLeftMenuFragment: each menu entry moves the page to
 * one section of the personal file.
 */
public interface SectionNavigator {
    void scrollToEmploy();

    void scrollToBase();

    void scrollToEdu();

    void scrollToWork();

    void scrollToTrain();

    void scrollToFamily();

    void scrollToEmergency();

    void scrollToLanguage();

    void openModifyHistory();
}

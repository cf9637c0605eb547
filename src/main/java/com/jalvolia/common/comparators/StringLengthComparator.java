/*
 * Orders strings by length only, shortest first, passing each through StringUtil.nonNullString
 * before taking its length. Strings of equal length compare as equal whatever their content.
 */
package com.jalvolia.common.comparators;

import android.annotation.SuppressLint;

import com.jalvolia.common.util.StringUtil;

import java.util.Comparator;

@SuppressLint({ "ALL" })
public enum StringLengthComparator implements Comparator<String>
{
    INSTANCE;
    
    @Override
    public int compare(final String first, final String second) {
        return Integer.compare(StringUtil.nonNullString(first).length(), StringUtil.nonNullString(second).length());
    }
}

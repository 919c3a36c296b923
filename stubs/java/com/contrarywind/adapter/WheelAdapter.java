package com.contrarywind.adapter;

/** Stand-in for Android-PickerView's (com.contrarywind) WheelAdapter: the items of a wheel. */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T item);
}

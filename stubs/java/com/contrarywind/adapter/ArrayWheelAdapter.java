package com.contrarywind.adapter;

import java.util.List;

/** Stand-in for Android-PickerView's (com.contrarywind) ArrayWheelAdapter: a wheel's items from a list. */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) { this.items = items; }

    @Override
    public int getItemsCount() { return items.size(); }

    @Override
    public T getItem(int index) { return index >= 0 && index < items.size() ? items.get(index) : null; }

    @Override
    public int indexOf(T item) { return items.indexOf(item); }
}

// Stand-in for IPickerViewData (contrarywind Android-PickerView), the text an entry shows in a picker: not served by Maven Central here.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}

/*
 * A panel that lists face-shape beauty items, lets the user tune the selected one with a seek bar,
 * and writes the values into a BeautyModel. The constructor inflates the layout, finds the views,
 * builds the adapter with an empty list and wires the listeners. setModel must follow to supply
 * the items, the value map and the enabled flag. selectedIndex is shared by item clicks, the seek
 * bar listener and hasChangedItems, and -1 means nothing is selected. Item icons compare each
 * value with its stand value, while the reset button compares with the default value.
 */
package com.faceunity.nama.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.nama.seekbar.DiscreteSeekBar;

import adapter.BeautyAdapter;
import adapter.BeautyItemCallback;
import adapter.BeautyViewHolder;

import base.BaseBeautyView;

import entity.BeautyItem;
import entity.BeautyValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import model.BeautyModel;

import resource.ShapeDrawables;
import resource.ShapeIds;
import resource.ShapeLayouts;
import resource.ShapeStrings;

import toast.ToastUtils;

import utils.DoubleUtils;

/**
 * FaceUnity Beauty Control Panel
 *
 */

public class FaceBeautyShapeControlView extends BaseBeautyView
{
    public BeautyModel model;
    /**
     * Keyed by item key. Each BeautyValue supplies a default value, a stand value and a ratio,
     * which is the model value a full 100-step bar span maps to.
     */
    public HashMap valueMap;
    /**
     * Beauty Item Bottom bar
     */
    public RecyclerView recyclerView;
    public ArrayList items;
    public DiscreteSeekBar seekBar;
    public LinearLayout resetButton;
    public ImageView resetIcon;
    public TextView resetLabel;

    public BeautyAdapter adapter;

    public ImageView toggleIcon;
    public ImageView compareIcon;

    public FrameLayout closeLayout;
    public DismissListener dismissListener;

    /**
     * Stays -1 until an item is clicked. While it is -1, setModel hides the seek bar and
     * hasChangedItems reports false.
     */
    public int selectedIndex = -1;
    /**
     * Follows the toggle icon. The compare touch handler acts only while this is true.
     */
    public boolean beautyEnabled = true;

    public interface DismissListener
    {
        void onDismiss();
    }

    public FaceBeautyShapeControlView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        inflateLayout();
    }

    private void setImageIcon(boolean isOpen)
    {
        if (isOpen)
            toggleIcon.setImageResource(ShapeDrawables.beautyOn);
        else
            toggleIcon.setImageResource(ShapeDrawables.beautyOff);
    }

    /**
     * Dims the icon and label to 0.6 alpha and disables clicks when enable is false. It is given a
     * Boolean, so it must not be null.
     */
    private void setRecoverEnable(Boolean enable)
    {
        if (enable)
        {
            resetIcon.setAlpha(1f);
            resetLabel.setAlpha(1f);
        }
        else
        {
            resetIcon.setAlpha(0.6f);
            resetLabel.setAlpha(0.6f);
        }
        resetButton.setEnabled(enable);
    }

    /**
     * Finds the child views
     */
    public final void initViews()
    {
        recyclerView = findViewById(ShapeIds.recyclerView);
        seekBar = findViewById(ShapeIds.seekBar);
        resetButton = findViewById(ShapeIds.resetLayout);
        resetIcon = findViewById(ShapeIds.resetIcon);
        resetLabel = findViewById(ShapeIds.resetText);
        toggleIcon = findViewById(ShapeIds.beautyToggle);
        compareIcon = findViewById(ShapeIds.compareIcon);
        closeLayout = findViewById(ShapeIds.closeLayout);
        // initRecyclerView comes from the base view. The adapter is attached later, in setModel.
        initRecyclerView(recyclerView);
    }

    /**
     * Resets every item to its default value
     */
    public final void reloadSelected()
    {
       // Runs from the reset dialog. The reset button is enabled through hasChangedItems, which
       // returns false when no item is selected.
       initValues(items, selectedIndex);
    }

    /**
     * Writes every item's default value into the model, then places the bar for the selected item.
     * Reset is disabled afterwards because every value now matches its default.
     */
    public final void initValues(ArrayList items, int selectedIndex)
    {
        for (Iterator iterator = items.iterator(); iterator.hasNext(); )
        {
            BeautyItem item = (BeautyItem) iterator.next();
            double currentValue = ((BeautyValue) this.valueMap.get(item.getKey())).getDefaultValue();
            this.model.setValue(item.getKey(), currentValue);
        }

        BeautyItem item = (BeautyItem) items.get(selectedIndex);
        // The arguments are passed as value, stand value and ratio, which is the order
        // updateSeekBar expects.
        updateSeekBar(this.model.getValue(item.getKey()), ((BeautyValue) this.valueMap.get(item.getKey())).getStandValue(), ((BeautyValue) this.valueMap.get(item.getKey())).getRatio());

        this.adapter.notifyDataSetChanged();
        this.setRecoverEnable(Boolean.valueOf(false));
    }

    /**
     * Update seek bar
     *
     */
    public final void updateSeekBar(double value, double min, double max)
    {
        // a stand value of 0.5 centres the bar on zero
        if (min == 0.5d)
        {
            seekBar.setMin(-50);
            seekBar.setMax(50);
            seekBar.setProgress((int) ((value * 100 / max) - 50));
        }
        else
        {
            seekBar.setMin(0);
            seekBar.setMax(100);
            seekBar.setProgress((int) (value * 100 / max));
        }

        seekBar.setVisibility(View.VISIBLE);
    }

    public final void updateItemIcon(BeautyViewHolder holder, BeautyItem beautyItem)
    {
        // Both values are read before the holder check, so valueMap must hold the key even when
        // the row is off screen.
        double value = model.getValue(beautyItem.getKey());
        double defalutVal = ((BeautyValue) valueMap.get(beautyItem.getKey())).getStandValue();
        if (holder == null) {
            return;
        }

        // The closed icon is shown when the value equals the stand value, the same rule convert
        // uses. notifyDataSetChanged then rebinds every row anyway.
        if (DoubleUtils.isEqual(value, defalutVal))
            (holder).setImageResource(ShapeIds.itemIcon, beautyItem.getCloseRes());
        else
            (holder).setImageResource(ShapeIds.itemIcon, beautyItem.getOpenRes());
        adapter.notifyDataSetChanged();
    }

    public void setDismissListener(DismissListener listener)
    {
        this.dismissListener = listener;
    }

    /**
     * Needs the adapter and views that the constructor already created.
     */
    public void setModel(BeautyModel model)
    {
        this.model = model;
        beautyEnabled = model.isEnabled();
        setImageIcon(beautyEnabled);
        valueMap = model.getValueMap();
        items = model.getItems();

        for (int i = 0; i < items.size(); i++)
        {
        }

        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        // A seek bar position is restored only when selectedIndex is 0 or above. Index -1
        // leaves the bar hidden.
        if (selectedIndex >= 0)
        {
            BeautyItem item = (BeautyItem) items.get(selectedIndex);
            updateSeekBar(model.getValue(item.getKey()), ((BeautyValue) this.valueMap.get(item.getKey())).getStandValue(), ((BeautyValue) this.valueMap.get(item.getKey())).getRatio());
        }
        else
        {
            seekBar.setVisibility(View.INVISIBLE);
        }
        setRecoverEnable(hasChangedItems());
    }

    public final void setupListeners()
    {
        // Returning true consumes every touch on the panel, so touches do not pass to views behind
        // it.
        findViewById(ShapeIds.controlPanel).setOnTouchListener((view, motionEvent) -> {
            return true;
        });
        setupSeekBarListener();
        resetButton.setOnClickListener((view) -> {
            // showDialog comes from the base view. The values are reset only after the user
            // confirms.
            showDialog(context.getString(ShapeStrings.resetConfirm), () -> FaceBeautyShapeControlView.this.reloadSelected());
        });
        toggleIcon.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Flips both the local flag and the model's enabled state, and swaps the icon to
                // match.
                beautyEnabled = !beautyEnabled;
                setImageIcon(beautyEnabled);
                model.setEnabled(beautyEnabled);
            }
        });
        closeLayout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // setDismissListener must have been called before the close button is tapped.
                dismissListener.onDismiss();
            }
        });
        compareIcon.setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
                return false;
            }
        });
        // While the icon is held, the model is disabled so the unprocessed image can be compared.
        // Action 0 (ACTION_DOWN) disables it and action 1 (ACTION_UP) or 3 (ACTION_CANCEL) re-enables it. beautyEnabled
        // and the toggle icon stay unchanged. Returning false leaves the event to other handlers.
        compareIcon.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(View view, MotionEvent event)
            {
                event.getAction();
                model.isEnabled();
                if (beautyEnabled)
                {
                    if (event.getAction() == 0)
                        model.setEnabled(false);
                    else if (event.getAction() == 1 || event.getAction() == 3)
                        model.setEnabled(true);
                }
                return false;
            }
        });
    }

    /**
     * Applies seek bar changes to the selected item
     */
    public final void setupSeekBarListener() {
        // Only user drags change the model, so setProgress calls from updateSeekBar do not write
        // back. progress minus the bar minimum gives 0..100 for both layouts. For example, 20 on
        // the centred bar becomes 70, then a ratio of 0.7, times the item ratio. The model, reset
        // state and icon are updated only when the value actually changes.
        this.seekBar.setOnProgressChangeListener(new DiscreteSeekBar.SeekBarProgressListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar bar, int progress, boolean fromUser) {
                if (fromUser) {
                    double ratio = (double)(progress - bar.getMin()) * 1.0D / 100.0D;
                    BeautyItem item = (BeautyItem)FaceBeautyShapeControlView.this.items.get(FaceBeautyShapeControlView.this.selectedIndex);
                    double value = ratio * ((BeautyValue)FaceBeautyShapeControlView.this.valueMap.get(item.getKey())).getRatio();
                    if (!DoubleUtils.isEqual(value, FaceBeautyShapeControlView.this.model.getValue(item.getKey()))) {
                        FaceBeautyShapeControlView.this.model.setValue(item.getKey(), value);
                        FaceBeautyShapeControlView.this.setRecoverEnable(FaceBeautyShapeControlView.this.hasChangedItems());
                        FaceBeautyShapeControlView.this.updateItemIcon(FaceBeautyShapeControlView.this.adapter.getViewHolderByPosition(FaceBeautyShapeControlView.this.selectedIndex), item);
                    }
                }

            }
        });
    }

    /**
     * Compares against default values, not stand values. The selected item is checked first, then
     * every item. With no valid selection it returns false even if values differ.
     */
    public final boolean hasChangedItems()
    {
        if (items.size() > this.selectedIndex && this.selectedIndex >= 0)
        {
            BeautyItem selectedItem = (BeautyItem) items.get(this.selectedIndex);
            if (!DoubleUtils.isEqual(model.getValue(selectedItem.getKey()), ((BeautyValue) this.valueMap.get(selectedItem.getKey())).getDefaultValue()))
            {
                return true;
            }
            else
            {
                Iterator iterator = this.items.iterator();

                while (iterator.hasNext())
                {
                    BeautyItem item = (BeautyItem) iterator.next();
                    if (!DoubleUtils.isEqual(model.getValue(item.getKey()), ((BeautyValue) this.valueMap.get(item.getKey())).getDefaultValue()))
                    {
                        return true;
                    }
                }

                return false;
            }
        }
        else
        {
            return false;
        }
    }

    public final void inflateLayout()
    {
        // Order matters: the views must exist before the adapter and listeners refer to them.
        LayoutInflater.from(context).inflate(ShapeLayouts.controlView, this);
        this.initViews();
        this.initAdapter();
        this.setupListeners();
    }

    public final void initAdapter()
    {
        // Starts with an empty list. setModel supplies the real items.
        this.adapter = new BeautyAdapter(new ArrayList(), new BeautyItemCallback<BeautyItem>()
        {
            @Override
            public void convert(int position, BeautyViewHolder holder, BeautyItem item, int payload)
            {
                holder.setText(ShapeIds.itemName, item.getNameRes());

                if (DoubleUtils.isEqual(model.getValue(item.getKey()), ((BeautyValue) valueMap.get(item.getKey())).getStandValue()))
                    holder.setImageResource(ShapeIds.itemIcon, (item).getCloseRes());
                else
                    holder.setImageResource(ShapeIds.itemIcon, (item).getOpenRes());

                // A row is highlighted when its payload equals selectedIndex.
                holder.itemView.setSelected(selectedIndex == payload);

                ImageView icon = (ImageView)holder.getView(ShapeIds.itemIcon);
                if (!item.isEnable()) {
                    // 154 of 255 is about 60% opacity, matching the 0.6 alpha used for the
                    // disabled reset button.
                    icon.setImageAlpha(154);
                } else {
                    icon.setImageAlpha(255);
                }

            }

            @Override
            public void onItemClick(View view, BeautyItem item, int position)
            {
               handleItemClick(view, item, position);
            }

            private void handleItemClick(View view, BeautyItem item, int position)
            {
                // Clicking the row that is already selected does nothing.
                if (position == selectedIndex) {
                    return;
                }

                if (item.isEnable())
                {
                    // The adapter is given the old and new index before selectedIndex is
                    // overwritten.
                    changeAdapterSelected(FaceBeautyShapeControlView.this.adapter, selectedIndex, position);
                    selectedIndex = position;
                    double currentValue = model.getValue(item.getKey());
                    // maxValue holds the stand value and minValue the ratio, which matches
                    // updateSeekBar's value, stand, ratio order.
                    double maxValue = ((BeautyValue) valueMap.get(item.getKey())).getStandValue();
                    double minValue = ((BeautyValue) valueMap.get(item.getKey())).getRatio();
                    updateSeekBar(currentValue, maxValue, minValue);
                }
                else
                {
                    // A disabled item leaves the selection unchanged and shows a toast with the
                    // item's name.
                    ToastUtils.showToast(context, context.getString(ShapeStrings.itemUnavailable,
                            new Object[]{context.getString(item.getNameRes())}));
                }
            }
        }
        , ShapeLayouts.beautyItem);
    }
}

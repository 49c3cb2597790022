/*
 * Builds the widgets of an Android edit form and wires some of them together. Each add method
 * inflates a layout without attaching it, looks up the inner input, sets an optional hint and
 * starting value, adds the wrapper to root and returns the input so the caller can read it later.
 * Spinners are filled with a raw ArrayAdapter from a list or a singleton source, and a stored
 * value is turned into a position through that source's indexOf. The bind methods put selection
 * listeners on spinners that already exist, so they must run after the matching add calls. Date
 * fields read and write text as yyyy-MM-dd, and each one keeps its own Calendar inside its click
 * handlers.
 */
package unnamed;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import norrotro.mygamedb.view.forms.MultipleSpinner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public abstract class FormFieldFactory {

    /**
     * Inflating with attachToRoot false returns the wrapper instead of root, so the input can be
     * found inside it before the wrapper is added by hand; this pattern repeats in every add
     * method below.
     */
    public static TextInputEditText addTextField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.textField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.textFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * Lists the caller's items, each shown through its toString by the raw ArrayAdapter. It starts
     * on the first entry, and with exactly one entry the spinner is disabled and drawn at half
     * opacity, since there is nothing else to choose.
     */
    public static Spinner addFixedSpinner(LayoutInflater inflater,
                                          ViewGroup root,
                                          Context ctx,
                                          List items) {

        View wrapper = inflater.inflate(LayoutIds.fixedSpinner, root, false);
        Spinner spinner = wrapper.findViewById(ResourceIds.fixedSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, items);
        spinner.setAdapter(adapter);

        // Always select first item
        spinner.setSelection(0);

        // If only one item, disable interaction
        if (items.size() == 1) {
            spinner.setEnabled(false);
            spinner.setAlpha(0.5f);
        }

        root.addView(wrapper);
        return spinner;
    }

    /**
     * Copies the MultipleSpinner's current selection into a new list. The cast through a raw List
     * checks no element type up front, so each element is only cast to Action as the loop reads
     * it, and a non-Action element throws ClassCastException there. Changes to the returned list
     * do not reach the spinner.
     */
    @SuppressWarnings("unchecked")
    public static List<Action> getSelectedItems(MultipleSpinner spinner) {
        List<Action> out = new ArrayList<>();
        for (Action item : (List<Action>) (List) spinner.getSelectedItems()) {
            out.add(item);
        }
        return out;
    }

    /**
     * This is the same unchecked copy as getSelectedItems, but typed for MemberInfo.
     */
    @SuppressWarnings("unchecked")
    public static List<MemberInfo> getSelectedEntries(MultipleSpinner spinner) {
        // A non-MemberInfo element throws ClassCastException inside this loop, not at the cast on
        // the line below.
        List<MemberInfo> out = new ArrayList<>();
        for (MemberInfo item : (List<MemberInfo>) (List) spinner.getSelectedItems()) {
            out.add(item);
        }
        return out;
    }

    /**
     * Date field whose picker cannot go past the current moment. currentDate is put into the field
     * as given, without any check on its format. When minimal is true the hint is left out, and
     * the clear button empties the text.
     */
    public static TextInputEditText addDateFieldWithMaxToday(LayoutInflater inflater, ViewGroup root, Context ctx, String currentDate, boolean minimal) {

        View view = inflater.inflate(LayoutIds.pastDateField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.pastDateFieldInput);

        if (currentDate != null)
            field.setText(currentDate);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.pastDateFieldLayout)).setHint(ctx.getString(StringRes.pastDateHint));

        view.findViewById(ResourceIds.pastDateClearButton).setOnClickListener(v -> field.setText(""));

        // This calendar is shared by the two handlers below. The listener writes each picked date
        // into it, and when the field is empty the dialog opens on it, so after a clear the picker
        // reopens on the last picked date, or on today if nothing was picked yet.
        final Calendar c = Calendar.getInstance();

        // DatePicker months are zero-based, like Calendar.MONTH, so they are stored unchanged. For
        // example, picking 5 March 2021 passes month 2 and writes "2021-03-05".
        final DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day) -> {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            // A fixed US locale keeps ASCII digits and the same pattern whatever the device locale
            // is, so the text can be parsed back by the same format.
            field.setText(new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).format(c.getTime()));
        };

        view.findViewById(ResourceIds.pastDatePickButton).setOnClickListener(v -> {
            // With text present, the field is parsed to open the dialog on its date.
            // SimpleDateFormat is lenient by default, so "2021-13-05" rolls over to 2022-01-05 and
            // does not fail. If parsing does throw, y, m and d stay 0 and the exception is only
            // printed.
            int y = 0, m = 0, d = 0;
            if (!field.getText().toString().isEmpty()) {
                try {
                    Date d2 = new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).parse(field.getText().toString());
                    if (d2 != null) {
                        Calendar cal = new GregorianCalendar();
                        cal.setTime(d2);
                        y = cal.get(Calendar.YEAR);
                        m = cal.get(Calendar.MONTH);
                        d = cal.get(Calendar.DAY_OF_MONTH);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                y = c.get(Calendar.YEAR);
                m = c.get(Calendar.MONTH);
                d = c.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog dialog = new DatePickerDialog(ctx, dateSetListener, y, m, d);
            // Dates in the future cannot be picked
            dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
            dialog.show();
        });

        root.addView(view);
        return field;
    }

    /**
     * Whole-number field. A negative value means there is no starting value, so the field stays
     * empty and the hint shows; any other value is written through the integerFormat string
     * resource.
     */
    public static TextInputEditText addCountField(LayoutInflater inflater, ViewGroup root, Context ctx, int value, boolean minimal) {

        View view = inflater.inflate(LayoutIds.countField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.countFieldInput);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.countFieldLayout)).setHint(ctx.getString(StringRes.countHint));

        if (value >= 0)
            field.setText(ctx.getString(StringRes.integerFormat, value));

        root.addView(view);
        return field;
    }

    /**
     * Items come from ItemSource for the given sourceType, and selectedIndex is turned into a
     * position by ItemSource.indexOf over that same list. An empty list leaves the spinner
     * disabled with nothing selected.
     */
    public static Spinner addSpinnerWithSelection(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, int sourceType) {

        List items = ItemSource.getInstance(ctx).getItems(sourceType);

        View wrapper = inflater.inflate(LayoutIds.optionSpinner, root, false);
        Spinner spinner = wrapper.findViewById(ResourceIds.optionSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, items);
        spinner.setAdapter(adapter);

        if (!items.isEmpty())
            spinner.setSelection(ItemSource.getInstance(ctx).indexOf(items, selectedIndex));
        else
            spinner.setEnabled(false);

        root.addView(wrapper);
        return spinner;
    }

    /**
     * Same as addDateFieldWithMaxToday but with no upper limit on the picker. In minimal mode
     * today's date is written after currentDate, so it always replaces any date that was passed
     * in.
     */
    public static TextInputEditText addDateField(LayoutInflater inflater, ViewGroup root, Context ctx, String currentDate, boolean minimal) {

        View view = inflater.inflate(LayoutIds.dateField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.dateFieldInput);

        if (currentDate != null)
            field.setText(currentDate);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.dateFieldLayout)).setHint(ctx.getString(StringRes.dateHint));
        else
            field.setText(new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).format(Calendar.getInstance().getTime()));

        view.findViewById(ResourceIds.dateClearButton).setOnClickListener(v -> field.setText(""));

        // Shared by the listener and the pick button in the same way as the calendar in
        // addDateFieldWithMaxToday.
        final Calendar c = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener dateSetListener = (datePicker, year, month, day) -> {
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month);
            c.set(Calendar.DAY_OF_MONTH, day);
            field.setText(new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).format(c.getTime()));
        };

        view.findViewById(ResourceIds.datePickButton).setOnClickListener(v -> {
            int y = 0, m = 0, d = 0;
            // Same parsing as in addDateFieldWithMaxToday: lenient parsing, and a failed parse
            // leaves the dialog starting from 0, 0, 0.
            if (!field.getText().toString().isEmpty()) {
                try {
                    Date d2 = new SimpleDateFormat("yyyy-MM-dd", new Locale("US")).parse(field.getText().toString());
                    if (d2 != null) {
                        Calendar cal = new GregorianCalendar();
                        cal.setTime(d2);
                        y = cal.get(Calendar.YEAR);
                        m = cal.get(Calendar.MONTH);
                        d = cal.get(Calendar.DAY_OF_MONTH);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                y = c.get(Calendar.YEAR);
                m = c.get(Calendar.MONTH);
                d = c.get(Calendar.DAY_OF_MONTH);
            }
            // No setMaxDate here, so any date can be picked.
            new DatePickerDialog(ctx, dateSetListener, y, m, d).show();
        });

        root.addView(view);
        return field;
    }

    /**
     * Decimal rating field with a help button. A negative rating leaves it empty. Locale.ENGLISH
     * makes the decimalFormat resource print a period as the separator, so "7.5" appears and not
     * "7,5" on devices whose locale uses commas.
     */
    public static TextInputEditText addRatingField(LayoutInflater inflater, ViewGroup root, BaseActivity a, float rating, int type, boolean minimal) {

        View view = inflater.inflate(LayoutIds.ratingField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.ratingFieldInput);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.ratingFieldLayout)).setHint(a.getString(StringRes.ratingHint));

        if (rating >= 0)
            field.setText(String.format(Locale.ENGLISH, a.getString(StringRes.decimalFormat), rating));

        view.findViewById(ResourceIds.helpButton).setOnClickListener(v -> {
            AlertDialog.Builder b = AppHelpers.createDialogBuilder(a);
            // createDialogBuilder can return null, and then the click does nothing.
            if (b == null) return;

            b.setCancelable(true);
            // type picks the help title: 1 or 2 set a message, and any other value sets none, so
            // the dialog shows only its OK button.
            if (type == 1) b.setMessage(String.format(a.getString(StringRes.helpMessageFormat), a.getString(StringRes.ratingHelpTitle), a.getString(StringRes.helpDetails)));
            else if (type == 2) b.setMessage(String.format(a.getString(StringRes.helpMessageFormat), a.getString(StringRes.ratingHelpAltTitle), a.getString(StringRes.helpDetails)));

            b.setNegativeButton(StringRes.ok, (dialog, which) -> dialog.dismiss());
            b.show();
        });

        root.addView(view);
        return field;
    }

    /**
     * Plain text input with no hint or starting value set here.
     */
    public static TextInputEditText addPlainTextField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.plainTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.plainTextFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * Returns the check box itself, not its wrapper, so the caller reads its checked state
     * directly.
     */
    public static CheckBox addCheckBox(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.checkBoxField, root, false);
        CheckBox box = view.findViewById(ResourceIds.checkBox);
        root.addView(view);
        return box;
    }

    /**
     * Long text input; it follows the same inflate, find, attach and return steps as the other
     * fields.
     */
    public static TextInputEditText addLongTextField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.longTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.longTextFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * Spinner over GoalSource items with a help button. selectedIndex is mapped to a position by
     * GoalSource.indexOf. The help behaves as in addRatingField, including no message for a type
     * other than 1 or 2.
     */
    public static Spinner addRatingSpinner(LayoutInflater inflater, ViewGroup root, BaseActivity a, int selectedIndex, int type) {

        View view = inflater.inflate(LayoutIds.ratingSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.ratingSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(a, LayoutIds.spinnerItem, GoalSource.getInstance(a).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(GoalSource.getInstance(a).indexOf(selectedIndex));

        root.addView(view);

        view.findViewById(ResourceIds.helpButton).setOnClickListener(v -> {
            AlertDialog.Builder b = AppHelpers.createDialogBuilder(a);
            if (b == null) return;

            b.setCancelable(true);
            if (type == 1) b.setMessage(String.format(a.getString(StringRes.helpMessageFormat), a.getString(StringRes.ratingSpinnerHelpTitle), a.getString(StringRes.helpDetails)));
            else if (type == 2) b.setMessage(String.format(a.getString(StringRes.helpMessageFormat), a.getString(StringRes.ratingSpinnerHelpAltTitle), a.getString(StringRes.helpDetails)));

            b.setNegativeButton(StringRes.ok, (dialog, which) -> dialog.dismiss());
            b.show();
        });

        return spinner;
    }

    /**
     * Note input; it gets no starting text here.
     */
    public static TextInputEditText addNoteField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.noteField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.noteFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * The spinner gets the activity before its items and hint text; no selection is set, so the
     * spinner starts with whatever setItems leaves.
     */
    public static MultipleSpinner addMultipleSpinnerWithActivity(LayoutInflater inflater, ViewGroup root, Context ctx, List items, Activity a) {

        View view = inflater.inflate(LayoutIds.multipleSpinner, root, false);
        MultipleSpinner spinner = view.findViewById(ResourceIds.multipleSpinnerView);
        spinner.setActivity(a);
        spinner.setItems(items, ctx.getString(StringRes.multipleSpinnerHint));
        root.addView(view);
        return spinner;
    }

    /**
     * Integer field whose input passes through a NumberRangeFilter built with bounds 0 and 100.
     * TextView applies its filters to setText as well, so the starting value goes through the same
     * filter as typed text.
     */
    public static TextInputEditText addLimitedTextField(LayoutInflater inflater, ViewGroup root, Context ctx, int value, boolean minimal) {

        View view = inflater.inflate(LayoutIds.limitedTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.limitedTextFieldInput);

        field.setFilters(new InputFilter[]{ new NumberRangeFilter(0, 100) });

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.limitedTextFieldLayout)).setHint(ctx.getString(StringRes.limitedHint));

        if (value >= 0)
            field.setText(ctx.getString(StringRes.integerFormat, value));

        root.addView(view);
        return field;
    }

    /**
     * Selectable multi-choice spinner. It is enabled only when items is not empty, and a non-null
     * selectedItems list is turned into the spinner's selection by SelectionSource.toSelection;
     * null leaves nothing selected.
     */
    @SuppressWarnings("unchecked")
    public static MultipleSpinner addMultipleSpinnerWithSelection(LayoutInflater inflater, ViewGroup root, Context ctx, List items, List selectedItems, Activity a) {

        View view = inflater.inflate(LayoutIds.selectableMultipleSpinner, root, false);
        MultipleSpinner spinner = view.findViewById(ResourceIds.selectableMultipleSpinnerView);

        spinner.setActivity(a);
        spinner.setItems(items, ctx.getString(StringRes.selectableMultipleSpinnerHint));
        spinner.setEnabled(!items.isEmpty());

        if (selectedItems != null)
            spinner.setSelection(SelectionSource.getInstance().toSelection(selectedItems));

        root.addView(view);
        return spinner;
    }

    /**
     * Items and the position of selectedIndex both come from CategorySource.
     */
    public static Spinner addCategorySpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex) {

        View view = inflater.inflate(LayoutIds.categorySpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.categorySpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, CategorySource.getInstance(ctx).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(CategorySource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Decimal field. A negative value leaves it empty, and Locale.ENGLISH fixes a period as the
     * decimal separator.
     */
    public static TextInputEditText addDecimalField(LayoutInflater inflater, ViewGroup root, Context ctx, float value, boolean minimal) {

        View view = inflater.inflate(LayoutIds.decimalField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.decimalFieldInput);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.decimalFieldLayout)).setHint(ctx.getString(StringRes.decimalHint));

        if (value >= 0)
            field.setText(String.format(Locale.ENGLISH, ctx.getString(StringRes.decimalFormat), value));

        root.addView(view);
        return field;
    }

    /**
     * Entries come from the halfSteps array resource.
     */
    public static Spinner addHalfStepSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, float value) {

        View view = inflater.inflate(LayoutIds.halfStepSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.halfStepSpinnerView);

        spinner.setAdapter(ArrayAdapter.createFromResource(ctx, ArrayRes.halfSteps, LayoutIds.spinnerItem));

        // Entries advance in steps of 0.5
        if (value > 0)
            spinner.setSelection((int) (value * 2.0f));

        root.addView(view);
        return spinner;
    }

    /**
     * Items and the position of selectedIndex both come from RegionSource.
     */
    public static Spinner addKindSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex) {

        View view = inflater.inflate(LayoutIds.kindSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.kindSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, RegionSource.getInstance(ctx).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(RegionSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Text field with a help button whose dialog shows only the helpDetails text; a null value
     * leaves the field empty.
     */
    public static TextInputEditText addHelpTextField(LayoutInflater inflater, ViewGroup root, BaseActivity a, String value) {

        View view = inflater.inflate(LayoutIds.helpTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.helpTextFieldInput);

        if (value != null)
            field.setText(value);

        view.findViewById(ResourceIds.helpButton).setOnClickListener(v -> {
            AlertDialog.Builder b = AppHelpers.createDialogBuilder(a);
            if (b == null) return;

            b.setCancelable(true);
            b.setMessage(a.getString(StringRes.helpDetails));
            b.setNegativeButton(StringRes.ok, (dialog, which) -> dialog.dismiss());
            b.show();
        });

        root.addView(view);
        return field;
    }

    /**
     * Items and the position of selectedIndex both come from StatusSource; bindStatusSpinner can
     * later link this spinner to a value field.
     */
    public static Spinner addStatusSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex) {

        View view = inflater.inflate(LayoutIds.statusSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.statusSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, StatusSource.getInstance(ctx).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(StatusSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Items and the position of selectedIndex both come from SupportSource; applyDefaultFormat and
     * bindFormatDefaults work on the spinner built here.
     */
    public static Spinner addFormatSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex) {

        View view = inflater.inflate(LayoutIds.formatSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.formatSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, SupportSource.getInstance(ctx).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(SupportSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Fills the field with value unless it is null.
     */
    public static TextInputEditText addPrefilledTextField(LayoutInflater inflater, ViewGroup root, String value) {
        View view = inflater.inflate(LayoutIds.prefilledTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.prefilledTextFieldInput);
        if (value != null)
            field.setText(value);
        root.addView(view);
        return field;
    }

    /**
     * Items are built by VariantOptions from the four strings, and the position comes from the
     * pair of values looked up in that same list.
     */
    public static Spinner addVariantSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, String first, String second, String third, String fourth, int primaryValue, int secondaryValue) {

        List items = VariantOptions.build(first, second, third, fourth, ctx);

        View view = inflater.inflate(LayoutIds.variantSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.variantSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, items);
        spinner.setAdapter(adapter);
        spinner.setSelection(VariantOptions.indexOf(primaryValue, secondaryValue, items));

        // Nothing to choose from with a single entry
        if (items.size() == 1)
            view.setVisibility(View.GONE);

        root.addView(view);
        return spinner;
    }

    /**
     * No selection is set, so the spinner shows the first item of a non-empty list.
     */
    public static Spinner addListSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, List items) {

        View view = inflater.inflate(LayoutIds.listSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.listSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, items);
        spinner.setAdapter(adapter);

        root.addView(view);
        return spinner;
    }

    public static TextInputEditText addExtraTextField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.extraTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.extraTextFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * Puts a new adapter on an existing spinner, filled with the ItemSource items for the group's
     * id, and moves it back to the first entry, so the earlier selection is lost.
     */
    public static void fillSpinnerFromGroup(Action group, Spinner spinner, Context ctx) {
        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ItemSource.getInstance(ctx).getItems(group.getId()));
        spinner.setAdapter(adapter);
        spinner.setSelection(0);
    }

    /**
     * Picks the default from SupportRegistry for sourceValue and selects its SupportSource
     * position.
     */
    public static void applyDefaultFormat(Spinner spinner, int currentValue, int sourceValue, Context ctx) {
        // Only preselect when no value has been chosen yet
        if (currentValue == -1) {
            int defaultValue = SupportRegistry.getInstance().getDefaultSupport(sourceValue);
            spinner.setSelection(SupportSource.getInstance(ctx).indexOf(defaultValue));
        }
    }

    /**
     * Links a status spinner to a value field. The status with id 8 writes 100 into the field, the
     * status with id 6 clears the field, and any other id leaves it as it is.
     */
    public static void bindStatusSpinner(Spinner statusSpinner, TextInputEditText valueField, Context ctx) {
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item is cast to StatusOption, so an adapter holding another type throws
                // here. With no selection, the first item is used instead.
                TypedItem selected = (StatusOption) statusSpinner.getSelectedItem();
                if (selected == null)
                    selected = (StatusOption) statusSpinner.getItemAtPosition(0);

                if (selected.getId() == 8) {
                    valueField.setText(ctx.getString(StringRes.integerFormat, 100));
                    return;
                }
                // The null check is needed because getText can return null; clear keeps the same
                // Editable and does not set a new one.
                if (selected.getId() == 6 && valueField.getText() != null)
                    valueField.getText().clear();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * When the format spinner changes to the entry with id 2, the state spinner moves to
     * ContentSource's position for 12, and each enabled level spinner moves to ConditionSource's
     * position for 10. Disabled level spinners keep their position, so the positions that
     * bindModeSpinner set when it disabled them stay in place.
     */
    public static void bindFormatDefaults(Context ctx, Spinner formatSpinner, Spinner stateSpinner, Spinner firstLevel, Spinner secondLevel, Spinner thirdLevel) {
        // The first selection event fires on setup and is ignored
        boolean[] first = {true};
        formatSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (first[0]) {
                    first[0] = false;
                    return;
                }
                TypedItem selected = (SupportOption) formatSpinner.getSelectedItem();
                // Falls back to the first item when nothing is selected, as bindStatusSpinner
                // does; a non-SupportOption item throws ClassCastException.
                if ((selected == null ? (SupportOption) formatSpinner.getItemAtPosition(0) : selected).getId() == 2) {
                    stateSpinner.setSelection(ContentSource.getInstance(ctx).indexOf(12));
                    if (firstLevel.isEnabled())
                        firstLevel.setSelection(ConditionSource.getInstance(ctx).indexOf(10));
                    if (secondLevel.isEnabled())
                        secondLevel.setSelection(ConditionSource.getInstance(ctx).indexOf(10));
                    if (thirdLevel.isEnabled())
                        thirdLevel.setSelection(ConditionSource.getInstance(ctx).indexOf(10));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    // Trims the comma separated list, drops one leading and one trailing comma and removes repeated entries
    public static String removeDuplicateEntries(String value) {
        if (value == null)
            return null;

        String trimmed = value.trim();
        if (trimmed.endsWith(","))
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        if (trimmed.startsWith(","))
            trimmed = trimmed.substring(1);

        List<String> unique = new ArrayList<>();
        for (String part : trimmed.split(",")) {
            if (!unique.contains(part.trim()))
                unique.add(part.trim());
        }
        return String.join(",", unique);
    }

    /**
     * Links a mode spinner to three spinners. Id 2 disables second and third, id 4 disables third,
     * id 5 disables second, id 9 disables first and third, id 10 disables first and second, and id
     * 11 disables first. Id 7 moves all three to position 1 and leaves them enabled. Every
     * disabled spinner is reset to position 0 and drawn at 0.7 opacity, and any other id leaves
     * all three enabled.
     */
    public static void bindModeSpinner(Spinner modeSpinner, Spinner first, Spinner second, Spinner third) {
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                TypedItem selected = (CategoryOption) modeSpinner.getSelectedItem();
                if (selected == null)
                    selected = (CategoryOption) modeSpinner.getItemAtPosition(0);

                // Everything is re-enabled before the checks, so moving from, say, id 2 to id 4
                // brings the second spinner back; without this step a spinner disabled by one mode
                // would stay disabled under the next.
                first.setEnabled(true);
                second.setEnabled(true);
                third.setEnabled(true);
                first.setAlpha(1.0f);
                second.setAlpha(1.0f);
                third.setAlpha(1.0f);

                if (selected.getId() == 2) {
                    second.setEnabled(false);
                    second.setSelection(0);
                    second.setAlpha(0.7f);
                    third.setEnabled(false);
                    third.setSelection(0);
                    third.setAlpha(0.7f);
                    return;
                }
                if (selected.getId() == 4) {
                    third.setEnabled(false);
                    third.setSelection(0);
                    third.setAlpha(0.7f);
                    return;
                }
                if (selected.getId() == 5) {
                    second.setEnabled(false);
                    second.setSelection(0);
                    second.setAlpha(0.7f);
                    return;
                }
                if (selected.getId() == 7) {
                    // These selections are made while the spinners stay enabled, so the user can
                    // still change them afterwards.
                    third.setSelection(1);
                    second.setSelection(1);
                    first.setSelection(1);
                    return;
                }
                if (selected.getId() == 9) {
                    third.setEnabled(false);
                    third.setSelection(0);
                    third.setAlpha(0.7f);
                    first.setEnabled(false);
                    first.setSelection(0);
                    first.setAlpha(0.7f);
                    return;
                }
                if (selected.getId() == 10) {
                    second.setEnabled(false);
                    second.setSelection(0);
                    second.setAlpha(0.7f);
                    first.setEnabled(false);
                    first.setSelection(0);
                    first.setAlpha(0.7f);
                    return;
                }
                if (selected.getId() == 11) {
                    first.setEnabled(false);
                    first.setSelection(0);
                    first.setAlpha(0.7f);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    /**
     * Fills the field with value unless it is null, like the other value fields.
     */
    public static TextInputEditText addFirstValueField(LayoutInflater inflater, ViewGroup root, String value) {
        View view = inflater.inflate(LayoutIds.firstValueField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.firstValueFieldInput);
        if (value != null)
            field.setText(value);
        root.addView(view);
        return field;
    }

    /**
     * Items and the position of selectedIndex both come from PrimarySource.
     */
    public static Spinner addPrimarySpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex) {

        View view = inflater.inflate(LayoutIds.primarySpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.primarySpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, PrimarySource.getInstance(ctx).getItems());
        spinner.setAdapter(adapter);
        spinner.setSelection(PrimarySource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Simple text input with no starting value.
     */
    public static TextInputEditText addSimpleTextField(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(LayoutIds.simpleTextField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.simpleTextFieldInput);
        root.addView(view);
        return field;
    }

    /**
     * Fills the field with value unless it is null.
     */
    public static TextInputEditText addSecondValueField(LayoutInflater inflater, ViewGroup root, String value) {
        View view = inflater.inflate(LayoutIds.secondValueField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.secondValueFieldInput);
        if (value != null)
            field.setText(value);
        root.addView(view);
        return field;
    }

    /**
     * The four level spinners differ only in layout and view id. extended chooses which
     * ConditionSource list is shown, while indexOf receives only selectedIndex, not extended.
     */
    public static Spinner addFirstLevelSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, boolean extended) {

        View view = inflater.inflate(LayoutIds.firstLevelSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.firstLevelSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ConditionSource.getInstance(ctx).getItems(extended));
        spinner.setAdapter(adapter);
        spinner.setSelection(ConditionSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Built the same way as addFirstLevelSpinner; bindModeSpinner and bindFormatDefaults can later
     * change its enabled state and position.
     */
    public static Spinner addSecondLevelSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, boolean extended) {

        View view = inflater.inflate(LayoutIds.secondLevelSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.secondLevelSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ConditionSource.getInstance(ctx).getItems(extended));
        spinner.setAdapter(adapter);
        spinner.setSelection(ConditionSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Built the same way as addFirstLevelSpinner.
     */
    public static Spinner addThirdLevelSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, boolean extended) {

        View view = inflater.inflate(LayoutIds.thirdLevelSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.thirdLevelSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ConditionSource.getInstance(ctx).getItems(extended));
        spinner.setAdapter(adapter);
        spinner.setSelection(ConditionSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Built the same way as addFirstLevelSpinner, but bindModeSpinner and bindFormatDefaults never
     * touch it unless the caller passes it as one of their spinners.
     */
    public static Spinner addBaseLevelSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, boolean extended) {

        View view = inflater.inflate(LayoutIds.baseLevelSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.baseLevelSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ConditionSource.getInstance(ctx).getItems(extended));
        spinner.setAdapter(adapter);
        spinner.setSelection(ConditionSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Decimal amount field. A negative value leaves it empty, and Locale.ENGLISH keeps a period as
     * the separator.
     */
    public static TextInputEditText addAmountField(LayoutInflater inflater, ViewGroup root, Context ctx, float value, boolean minimal) {

        View view = inflater.inflate(LayoutIds.amountField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.amountFieldInput);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.amountFieldLayout)).setHint(ctx.getString(StringRes.amountHint));

        if (value >= 0)
            field.setText(String.format(Locale.ENGLISH, ctx.getString(StringRes.decimalFormat), value));

        root.addView(view);
        return field;
    }

    /**
     * ContentSource supplies the items, with extended choosing the list, and also maps
     * selectedIndex to a position; bindFormatDefaults can later move this spinner to
     * ContentSource's position for 12.
     */
    public static Spinner addStateSpinner(LayoutInflater inflater, ViewGroup root, Context ctx, int selectedIndex, boolean extended) {

        View view = inflater.inflate(LayoutIds.stateSpinner, root, false);
        Spinner spinner = view.findViewById(ResourceIds.stateSpinnerView);

        ArrayAdapter adapter = new ArrayAdapter(ctx, LayoutIds.spinnerItem, ContentSource.getInstance(ctx).getItems(extended));
        spinner.setAdapter(adapter);
        spinner.setSelection(ContentSource.getInstance(ctx).indexOf(selectedIndex));

        root.addView(view);
        return spinner;
    }

    /**
     * Whole-number field. A negative value leaves it empty, and any other value is written through
     * integerFormat.
     */
    public static TextInputEditText addNumberField(LayoutInflater inflater, ViewGroup root, Context ctx, int value, boolean minimal) {

        View view = inflater.inflate(LayoutIds.numberField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.numberFieldInput);

        if (!minimal)
            ((TextInputLayout) view.findViewById(ResourceIds.numberFieldLayout)).setHint(ctx.getString(StringRes.numberHint));

        if (value >= 0)
            field.setText(ctx.getString(StringRes.integerFormat, value));

        root.addView(view);
        return field;
    }

    /**
     * Fills the field with value unless it is null.
     */
    public static TextInputEditText addThirdValueField(LayoutInflater inflater, ViewGroup root, String value) {
        View view = inflater.inflate(LayoutIds.thirdValueField, root, false);
        TextInputEditText field = view.findViewById(ResourceIds.thirdValueFieldInput);
        if (value != null)
            field.setText(value);
        root.addView(view);
        return field;
    }
}

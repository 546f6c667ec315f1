/*
 * Builds one radio button per save size, each tagged with its SaveSize, and presets the size and
 * format choices. On confirm, it closes and answers the callback once. It calls onError when no
 * size is checked; otherwise it calls onSave with the chosen format, the tagged size, and the
 * inverse of the "no more" box.
 */
package lib.editor.common.save;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.camera.mi9.R;

import java.util.ArrayList;

/**
 * Lets the user choose the size and format to save at. The sizes come from the editor; the one
 * named quality and the given format start selected.
 */
public class SaveDialog extends Dialog {
    public final ArrayList<SaveSize> saveSizes;
    public final SaveCallback callback;
    public final RadioGroup sizeGroup;
    public final RadioButton pngButton;
    public final CheckBox noMoreBox;
    public final Button confirmButton;

    public SaveDialog(Activity activity, String quality, String format, String savePath, ArrayList<SaveSize> saveSizes, SaveCallback callback) {
        super(activity);
        this.saveSizes = saveSizes;
        this.callback = callback;
        setContentView(R.layout.dialog_save);
        sizeGroup = findViewById(R.id.save_size_group);
        pngButton = findViewById(R.id.save_format_png);
        noMoreBox = findViewById(R.id.save_no_more);
        confirmButton = findViewById(R.id.save_confirm);
        ((TextView) findViewById(R.id.save_path)).setText(savePath);
        // With a null or empty size list no buttons are made, so confirming always ends in
        // onError.
        for (int i = 0; saveSizes != null && i < saveSizes.size(); i++) {
            SaveSize size = saveSizes.get(i);
            RadioButton button = new RadioButton(activity);
            button.setId(View.generateViewId());
            button.setTag(size);
            // A zero width shows only the name. Otherwise the size follows the name, so "Large" at
            // 2000 by 1500 reads "Large 2000x1500".
            button.setText(size.getWidth() == 0 ? size.getName() : size.getName() + " " + size.getWidth() + "x" + size.getHeight());
            sizeGroup.addView(button);
            // The first button is checked, and a later one whose name equals quality replaces it.
            // If none match, the first stays; if several match, the last wins.
            if (i == 0 || size.getName().equals(quality)) {
                sizeGroup.check(button.getId());
            }
        }
        ((RadioGroup) findViewById(R.id.save_format_group)).check(".png".equals(format) ? R.id.save_format_png : R.id.save_format_jpg);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog closes whichever answer follows.
                dismiss();
                // With nothing checked, the id is -1 and no view is found.
                View checked = sizeGroup.findViewById(sizeGroup.getCheckedRadioButtonId());
                if (checked == null) {
                    SaveDialog.this.callback.onError();
                    return;
                }
                // The size comes from the tag set on the button, and showAgain is true unless the
                // box is ticked.
                SaveDialog.this.callback.onSave(new SaveOption(pngButton.isChecked() ? ".png" : ".jpg", (SaveSize) checked.getTag()), !noMoreBox.isChecked());
            }
        });
    }
}

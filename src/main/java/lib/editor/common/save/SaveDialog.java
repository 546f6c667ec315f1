package lib.editor.common.save;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lets the user pick the size and format of the picture to save, starting from the given quality
 * (a size name) and format; the confirm button hands the choice to the callback.
 */
public class SaveDialog extends Dialog {
    public Button confirmButton;

    public SaveDialog(Activity activity, String quality, final String format, String savePath, final ArrayList<SaveSize> saveSizes, final SaveCallback callback) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        TextView pathView = new TextView(activity);
        pathView.setText(savePath);
        content.addView(pathView);
        final RadioGroup sizeGroup = new RadioGroup(activity);
        for (int i = 0; i < saveSizes.size(); i++) {
            RadioButton sizeButton = new RadioButton(activity);
            sizeButton.setId(i + 1);
            sizeButton.setText(saveSizes.get(i).getName());
            sizeGroup.addView(sizeButton);
            if (i == 0 || saveSizes.get(i).getName().equals(quality)) {
                sizeGroup.check(i + 1);
            }
        }
        content.addView(sizeGroup);
        final RadioGroup formatGroup = new RadioGroup(activity);
        final String[] formats = {".jpg", ".png"};
        for (int i = 0; i < formats.length; i++) {
            RadioButton formatButton = new RadioButton(activity);
            formatButton.setId(i + 1);
            formatButton.setText(formats[i]);
            formatGroup.addView(formatButton);
            if (i == 0 || formats[i].equals(format)) {
                formatGroup.check(i + 1);
            }
        }
        content.addView(formatGroup);
        final CheckBox noMoreBox = new CheckBox(activity);
        noMoreBox.setText("Don't show again");
        content.addView(noMoreBox);
        confirmButton = new Button(activity);
        confirmButton.setText(android.R.string.ok);
        content.addView(confirmButton);
        setContentView(content);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                try {
                    SaveSize size = saveSizes.get(sizeGroup.getCheckedRadioButtonId() - 1);
                    callback.onSave(new SaveOption(formats[formatGroup.getCheckedRadioButtonId() - 1], size), !noMoreBox.isChecked());
                } catch (Exception e) {
                    callback.onError();
                }
            }
        });
    }
}

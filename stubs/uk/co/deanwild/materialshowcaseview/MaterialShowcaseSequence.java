// Stand-in for MaterialShowcaseView: a tutorial sequence that shows nothing (starting it runs through its steps at once).
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseSequence {
    private final List<MaterialShowcaseView> items = new ArrayList<>();

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
    }

    public void setConfig(ShowcaseConfig config) {
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView sequenceItem) {
        items.add(sequenceItem);
        return this;
    }

    public void start() {
        for (MaterialShowcaseView item : items) {
            item.show();
        }
        items.clear();
    }
}

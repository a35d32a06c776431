// Stand-in for MaterialShowcaseView: showcase settings (delay, shape padding); the stand-in shows nothing.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay;
    private int shapePadding;

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public int getShapePadding() {
        return shapePadding;
    }

    public void setShapePadding(int shapePadding) {
        this.shapePadding = shapePadding;
    }
}

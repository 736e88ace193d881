/*
 * Turns a load result into an update of a camera target. apply casts its input to LoadResult2,
 * stores it as lastResult, calls update(null) and always returns null.
 */
package uz.myid.android.sdk;

public final class ResultMapperAdapter implements Mapper {

    public final CameraOptions target;

    public ResultMapperAdapter(CameraController target) {
        this.target = target;
    }

    /**
     * Stores the result on the target and updates it.
     */
    @Override
    public final Object apply(Object o) {
        LoadResult2 result = (LoadResult2) o;
        CameraOptions target = this.target;
        target.lastResult = result;
        target.update(null);
        return null;
    }
}

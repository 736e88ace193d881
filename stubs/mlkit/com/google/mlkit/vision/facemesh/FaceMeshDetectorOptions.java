// Stand-in for ML Kit's com.google.mlkit.vision.facemesh.FaceMeshDetectorOptions (ML Kit is not
// served on Maven Central): only the members that the app calls.
package com.google.mlkit.vision.facemesh;

public class FaceMeshDetectorOptions {
    public static final int BOUNDING_BOX_ONLY = 0;
    public static final int FACE_MESH = 1;

    private final int useCase;

    private FaceMeshDetectorOptions(int useCase) {
        this.useCase = useCase;
    }

    public int getUseCase() {
        return useCase;
    }

    public static class Builder {
        private int useCase = FACE_MESH;

        public Builder setUseCase(int useCase) {
            this.useCase = useCase;
            return this;
        }

        public FaceMeshDetectorOptions build() {
            return new FaceMeshDetectorOptions(useCase);
        }
    }
}

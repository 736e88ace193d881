/*
 * Extends AuthRepository by passing a face request to apiService.checkPhoto and returning its
 * Result directly.
 */
package uz.myid.android.sdk

suspend fun AuthRepository.checkPhotoV2(photoRequest: FaceRequest): Result<FaceCheckResponse> {
    return apiService.checkPhoto(photoRequest)
}

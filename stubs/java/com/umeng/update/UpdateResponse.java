// Stand-in for the Umeng update SDK's update answer: the stand-in never has an update.
package com.umeng.update;

public class UpdateResponse {

    public final boolean hasUpdate;

    public UpdateResponse(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public String toString() {
        return "UpdateResponse{hasUpdate=" + hasUpdate + "}";
    }
}

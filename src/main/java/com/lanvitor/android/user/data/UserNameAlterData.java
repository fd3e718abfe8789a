package com.lanvitor.android.user.data;

/**
 * Whether the nickname may be changed now; when not, the prompt tells why or until when.
 */
public class UserNameAlterData {
    private boolean updatedNickname;
    private String updateNicknamePrompt;

    public boolean isUpdatedNickname() {
        return updatedNickname;
    }

    public String getUpdateNicknamePrompt() {
        return updateNicknamePrompt;
    }
}

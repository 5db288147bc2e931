/*
 * Callbacks a host activity gives the registration fragments, covering moving to steps two through
 * four, finishing registration and holding a shared school list.
 */
package com.zenrivik.client.activity.register;

import com.zenrivik.client.model.IdStringPairInterface;

import java.util.List;

public interface RegisterControlListener {
    public void showRegister2(String name);
    public void showRegister3();
    public void showRegister4();
    public void finishRegister();
    List<IdStringPairInterface> getSchoolList();
    void setSchoolList(List<IdStringPairInterface> pairs);
}

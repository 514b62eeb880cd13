/*
 * Pairs a user with a list of published messages in one object.
 */
package com.sydevio.weichat.bean;

import com.sydevio.weichat.bean.circle.PublicMessage;

import java.util.List;

public class NewUser {
    public User user;
    public List<PublicMessage> msgs;
}

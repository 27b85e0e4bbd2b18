package com.dorreza.primarylibrary.commentlibrary.engin.commentnet;

/**
 * One server address entry of URLChangeManger: host, plain and SSL ports per app, and whether SSL
 * is used.
 */
public class URLBase {

    public String COMMON_URL_BASE;
    public String PARENT_PORT;
    public String TEACHER_PORT;
    public String PARENT_SSL_PORT;
    public String TEACHER_SSL_PORT;
    public boolean OPEN_SSL;
}

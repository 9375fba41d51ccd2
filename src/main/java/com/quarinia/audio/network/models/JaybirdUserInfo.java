/*
 * Holds one user account as plain fields with getters and setters. Nothing checks its values, so
 * any field may be null. The same type carries an account to the server and back, and the nested
 * JaybirdProperties holds the profile image.
 */
package com.quarinia.audio.network.models;

/**
 * A user account as the accounts endpoints send and receive it. Fields left null are not sent,
 * so an update carries only what was set on it.
 */
public class JaybirdUserInfo {
    /**
     * Boxed, so an account can have no id; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long id;
    private String email;
    private String firstName;
    private String lastName;
    private String password;
    private String locale;
    /**
     * Kept as text rather than a boolean, so callers must compare the string value.
     */
    private String emailVerified;
    /**
     * Null until it is set, so callers must check it before reading image.
     */
    private JaybirdProperties properties;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getLocale() { return locale; }
    public void setLocale(String locale) { this.locale = locale; }
    public String getEmailVerified() { return emailVerified; }
    public void setEmailVerified(String emailVerified) { this.emailVerified = emailVerified; }
    public JaybirdProperties getProperties() { return properties; }
    public void setProperties(JaybirdProperties properties) { this.properties = properties; }
}

/*
 * Encrypts entity string attributes before JPA writes them and decrypts them again when rows are
 * read, using a pooled Jasypt password-based string encryptor. The no-argument constructor, which
 * JPA can call, reads the password from a JVM system property at the moment the converter is
 * built.
 */
package com.mirinix.server.commons.utils;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

import org.jasypt.encryption.pbe.PooledPBEStringEncryptor;

//UTILITY CLASS THAT HELPS WITH JASYPT POOLEDPBESTRINGENCRYPTOR
@Converter
public class ColumnEncryptor implements AttributeConverter<String, String> {

    public static final String DB_JASYPT_PASSWORD_PROP = "DB_JASYPT_PASSWORD_PROP";

    private PooledPBEStringEncryptor encryptor = new PooledPBEStringEncryptor();

    public ColumnEncryptor() {
        this(System.getProperty(DB_JASYPT_PASSWORD_PROP));
    }

    public ColumnEncryptor(String encPassword) {
        this.encryptor.setAlgorithm("PBEWithMD5AndTripleDES");
        this.encryptor.setPassword(encPassword);
        // Four encryptor instances share the work, so concurrent conversions do not all wait on
        // one.
        this.encryptor.setPoolSize(4);
    }

    @Override
    public String convertToDatabaseColumn(String attribute) {
        return this.encryptor.encrypt(attribute);
    }

    @Override
    public String convertToEntityAttribute(String dbData) {
        // An empty column value comes back as an empty string without a decryption attempt.
        if("".equals(dbData)) return "";
        return this.encryptor.decrypt(dbData);
    }
}

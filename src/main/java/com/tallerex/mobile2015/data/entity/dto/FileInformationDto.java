/*
 * Describes one stored file as parsed from JSON: an id, a name, a category and scope code, a
 * compressed flag and the original size. Jackson binds each private field by its @JsonProperty key
 * and skips unknown keys. No field has an initial value, so any key the JSON lacks reads back as
 * null. The getters and setters move values unchanged.
 */
package com.tallerex.mobile2015.data.entity.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileInformationDto {

    @JsonProperty("Category")
    private Integer category;

    /**
     * Null when the key is absent, so the getter's Boolean cannot be unboxed without a check.
     */
    @JsonProperty("Compressed")
    private Boolean compressed;

    @JsonProperty("FileInformationId")
    private String fileInformationId;

    @JsonProperty("Name")
    private String name;

    /**
     * A Long so that sizes above the int limit of 2147483647 bytes fit, for example 3000000000; it
     * is null when the size was not sent.
     */
    @JsonProperty("OriginalFileSize")
    private Long originalFileSize;

    /**
     * Like category, this is an integer code stored as sent, with no range check.
     */
    @JsonProperty("Scope")
    private Integer scope;

    /**
     * @return category
     */
    public Integer getCategory() {
        return category;
    }

    /**
     * @return compressed
     */
    public Boolean getCompressed() {
        // Returns the boxed flag, so if (getCompressed()) throws a NullPointerException when the
        // key was missing.
        return compressed;
    }

    /**
     * @return fileInformationId
     */
    public String getFileInformationId() {
        return fileInformationId;
    }

    /**
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * @return originalFileSize
     */
    public Long getOriginalFileSize() {
        return originalFileSize;
    }

    /**
     * @return scope
     */
    public Integer getScope() {
        return scope;
    }

    /**
     * @param category category
     */
    public void setCategory(Integer category) {
        this.category = category;
    }

    /**
     * @param compressed compressed
     */
    public void setCompressed(Boolean compressed) {
        this.compressed = compressed;
    }

    /**
     * @param fileInformationId fileInformationId
     */
    public void setFileInformationId(String fileInformationId) {
        this.fileInformationId = fileInformationId;
    }

    /**
     * @param name name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @param originalFileSize originalFileSize
     */
    public void setOriginalFileSize(Long originalFileSize) {
        this.originalFileSize = originalFileSize;
    }

    /**
     * @param scope scope
     */
    public void setScope(Integer scope) {
        this.scope = scope;
    }
}

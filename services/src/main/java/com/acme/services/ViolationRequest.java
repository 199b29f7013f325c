/*
 * Request body for the validation endpoint: unknown JSON properties are ignored, and blabla must
 * not be blank.
 */
package com.acme.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.NotBlank;

@JsonIgnoreProperties(ignoreUnknown = true)
@ToString
public class ViolationRequest {
    @NotBlank
    @Setter
    @Getter
    private String blabla;
}

package com.tallerex.mobile2015.model2;

/**
 * Unlike the other model enums, this one carries no numeric value.
 */
public enum   DeploymentType {
                CPE, //on premise
                ADVANCE // shared
}

/*
 * Describes a location record with id, name, address and capacity, which Gson fills from the
 * same-named JSON keys and the getters read back. equals and hashCode compare and hash those four
 * fields together, and toString prints them one per line.
 */
package com.syrerel.api.models;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * ScheduleModuleLocation
 */


public class ScheduleModuleLocation   {
  @SerializedName("id")
  private Long id = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("address")
  private String address = null;

  /**
   * Boxed so that a missing capacity stays null, distinct from a capacity of 0.
   */
  @SerializedName("capacity")
  private Integer capacity = null;

  /**
   * Get id
   * @return id
  **/
  @ApiModelProperty(value = "")
  public Long getId() {
    return id;
  }

  /**
   * Get name
   * @return name
  **/
  @ApiModelProperty(value = "")
  public String getName() {
    return name;
  }

  /**
   * Get address
   * @return address
  **/
  @ApiModelProperty(value = "")
  public String getAddress() {
    return address;
  }

  /**
   * Get capacity
   * @return capacity
  **/
  @ApiModelProperty(value = "")
  public Integer getCapacity() {
    return capacity;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so equality holds only between objects of exactly this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ScheduleModuleLocation scheduleModuleLocation = (ScheduleModuleLocation) o;
    return Objects.equals(this.id, scheduleModuleLocation.id) &&
        Objects.equals(this.name, scheduleModuleLocation.name) &&
        Objects.equals(this.address, scheduleModuleLocation.address) &&
        Objects.equals(this.capacity, scheduleModuleLocation.capacity);
  }

  @Override
  public int hashCode() {
    // Combines the four fields in order using the 31-multiplier scheme of Arrays.hashCode, where a
    // null field contributes 0; swapping the name and address values therefore changes the hash.
    return Objects.hash(id, name, address, capacity);
  }


  @Override
  public String toString() {
    return 
      "class ScheduleModuleLocation {\n"
      +"    id: " + toIndentedString(id) + "\n"
      +"    name: " + toIndentedString(name) + "\n"
      +"    address: " + toIndentedString(address) + "\n"
      +"    capacity: " + toIndentedString(capacity) + "\n"
      +"}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

}

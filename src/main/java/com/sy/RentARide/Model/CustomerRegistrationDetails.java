package com.sy.RentARide.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.UUID;

@Entity
@Table(name = "customer_registration_details")
public class CustomerRegistrationDetails {

	@Id
	@Column(name = "id")
	@JsonProperty("id")
	public UUID id;

	@Column(name = "name")
	@JsonProperty("name")
	public String name;

	@Column(name = "password")
	@JsonProperty("password")
	public String password;

	@Column(name = "email_id")
	@JsonProperty("emailID")
	public String emailID;

	@Column(name = "sign_status")
	@JsonProperty("signStatus")
	public String signStatus;

	@Column(name = "mobile_no")
	@JsonProperty("phoneNumber")
	public String phoneNumber;

	@Column(name = "alternative_mobile_no")
	@JsonProperty("alternativeMobileNO")
	public String alternativeMobileNO;

	@Column(name = "age")
	public String age;

	/**
	 * @return the id
	 */
	public UUID getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(UUID id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * @return the emailID
	 */
	public String getEmailID() {
		return emailID;
	}

	/**
	 * @param emailID the emailID to set
	 */
	public void setEmailID(String emailID) {
		this.emailID = emailID;
	}

	/**
	 * @return the signStatus
	 */
	public String getSignStatus() {
		return signStatus;
	}

	/**
	 * @param signStatus the signStatus to set
	 */
	public void setSignStatus(String signStatus) {
		this.signStatus = signStatus;
	}

	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}

	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	/**
	 * @return the alternativeMobileNO
	 */
	public String getAlternativeMobileNO() {
		return alternativeMobileNO;
	}

	/**
	 * @param alternativeMobileNO the alternativeMobileNO to set
	 */
	public void setAlternativeMobileNO(String alternativeMobileNO) {
		this.alternativeMobileNO = alternativeMobileNO;
	}

	/**
	 * @return the age
	 */
	public String getAge() {
		return age;
	}

	/**
	 * @param age the age to set
	 */
	public void setAge(String age) {
		this.age = age;
	}

	/**
	 * @param id
	 * @param name
	 * @param password
	 * @param emailID
	 * @param signStatus
	 * @param phoneNumber
	 * @param alternativeMobileNO
	 * @param age
	 */
	public CustomerRegistrationDetails(UUID id, String name, String password, String emailID, String signStatus,
			String phoneNumber, String alternativeMobileNO, String age) {
		super();
		this.id = id;
		this.name = name;
		this.password = password;
		this.emailID = emailID;
		this.signStatus = signStatus;
		this.phoneNumber = phoneNumber;
		this.alternativeMobileNO = alternativeMobileNO;
		this.age = age;
	}

	public CustomerRegistrationDetails() {
	}

}

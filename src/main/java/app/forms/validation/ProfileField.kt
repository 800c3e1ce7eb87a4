package app.forms.validation

/** The fields of the edit-profile form; Other marks rows that hold no field (meter, headers). */
enum class ProfileField {
    FullName, Gender, DoB, Country, Language, TNC, PrimaryEmail, PrimaryPhone, HouseFlat,
    BuildingArea, PinCode, CityState, SecondaryEmail, SecondaryPhone, ProfilePicture, ShortBio,
    MaritalStatus, HighestEducation, WorkingStatus, Other
}

package picker

import contacts.ContactAdapter

/** Takes the phone or e-mail that the user taps in a contact's details. */
interface ContactPicker : ContactAdapter.ContactListener
